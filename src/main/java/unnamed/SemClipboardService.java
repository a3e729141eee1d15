package unnamed;

import com.welrovex.chaos.plugin.hook.android.content.IClipboardProxy;

public final class SemClipboardService extends ArgUtils {
    public SemClipboardService(HookContext hookContext, String str) {
        super(hookContext, str);
    }

    @Override
    public final String getServiceName() {
        return "semclipboard";
    }

    @Override
    public final void registerMethods() {
        IClipboardProxy.registerMethodProxies(this);
    }
}
