package unnamed;

/** The client of the engine's plugin manager ("chaos.service.plugin", an IChaosManager). */
public final class PluginManagerClient extends ServiceHolder<IChaosManager> {
    private static PluginManagerClient instance;

    private PluginManagerClient() {
        super("chaos.service.plugin");
    }

    public static synchronized PluginManagerClient getInstance() {
        if (instance == null) {
            instance = new PluginManagerClient();
        }
        return instance;
    }

    public static PluginManagerClient get() {
        return getInstance();
    }

    /** True when the clone of this package exists for this user. */
    public boolean checkPermission(int userId, String packageName) {
        try {
            IChaosManager manager = getService();
            return manager != null && manager.hasPackage(userId, packageName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
