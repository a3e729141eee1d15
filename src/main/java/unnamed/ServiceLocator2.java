package unnamed;

/** The client of the engine's plugin manager ("chaos.service.plugin", an IChaosManager). */
public final class ServiceLocator2 extends ServiceHolder<IChaosManager> {
    private static ServiceLocator2 instance;

    private ServiceLocator2() {
        super("chaos.service.plugin");
    }

    public static synchronized ServiceLocator2 getInstance() {
        if (instance == null) {
            instance = new ServiceLocator2();
        }
        return instance;
    }

    public static ServiceLocator2 get() {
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
