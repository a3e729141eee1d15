package unnamed;

import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;

/** Hook that puts this process's package name in the package argument at pos (negative: from the end). */
public class BaseHook extends ReplacePosPkgProxy {
    public BaseHook(int pos) {
        super(pos);
    }
}
