package unnamed;

import android.os.IInterface;

/**
 * Proxy of a clone's window session: windows it adds get the host's package name, and overlay
 * types are turned into application overlays or skipped (ServiceHookHandler mode 28).
 */
public final class WindowSessionHook extends ServiceProxyHook {
    public WindowSessionHook(IInterface base, String name, int flags) {
        super(base, name, flags);
    }

    @Override
    public final String getServiceName() {
        return "window";
    }

    @Override
    public final void registerMethods() {
        addMethodHook("add", new ServiceHookHandler((byte) 28));
        addMethodHook("addToDisplay", new ServiceHookHandler((byte) 28));
        addMethodHook("addToDisplayAsUser", new ServiceHookHandler((byte) 28));
        addMethodHook("addToDisplayWithoutInputChannel", new ServiceHookHandler((byte) 28));
        addMethodHook("addWithoutInputChannel", new ServiceHookHandler((byte) 28));
    }
}
