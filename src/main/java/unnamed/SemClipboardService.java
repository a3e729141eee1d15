/*
 * Hooks the system service registered as "semclipboard" by reusing the method proxies of the
 * standard clipboard proxy, so both services are intercepted the same way.
 */
package unnamed;

import com.welrovex.chaos.plugin.hook.android.content.IClipboardProxy;

public final class SemClipboardService extends ServiceProxyHook {
    public SemClipboardService(HookContext hookContext, String name) {
        super(hookContext, name);
    }

    @Override
    public final String getServiceName() {
        return "semclipboard";
    }

    @Override
    public final void registerMethods() {
        // Registers the clipboard proxy's handlers on this hook, so the two services share one set
        // of method handlers.
        IClipboardProxy.registerMethodProxies(this);
    }
}
