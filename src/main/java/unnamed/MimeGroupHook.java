package unnamed;

import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;

/**
 * Hook that puts this process's package name in the package argument at pos (negative: from the
 * end) before the call goes on. Kinds 17 (position from the start) and 18 (from the end) both do this.
 */
public class MimeGroupHook extends ReplacePosPkgProxy {
    public MimeGroupHook(byte kind, int pos) {
        super(pos);
    }
}
