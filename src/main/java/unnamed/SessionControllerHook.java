package unnamed;

import android.os.IInterface;

/**
 * Proxy of a media session controller handed to a clone: the package it names is the host's
 * (ServiceHookHandler mode 3), since the clone's own package is not installed.
 */
public final class SessionControllerHook extends ServiceProxyHook {
    public SessionControllerHook(IInterface base, String name, int flags) {
        super(base, name, flags);
    }

    @Override
    public final String getServiceName() {
        return "media_session";
    }

    @Override
    public final void registerMethods() {
        addMethodHook("getPackageName", new ServiceHookHandler((byte) 3));
    }
}
