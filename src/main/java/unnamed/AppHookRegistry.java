package unnamed;

import java.util.HashMap;

/**
 * The per-package hooks (Hook) of a clone process, keyed by package name: ProcessHook runs one
 * when that package's application starts and when its class loader is ready.
 */
public final class AppHookRegistry {
    private static AppHookRegistry instance;
    public final HashMap listeners = new HashMap();

    public static synchronized AppHookRegistry getInstance() {
        if (instance == null) {
            instance = new AppHookRegistry();
        }
        return instance;
    }
}
