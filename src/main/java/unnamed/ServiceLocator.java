package unnamed;

/** The client of the host's app-lock service ("chaos.service.thridapp_lock"). */
public final class ServiceLocator {
    private static AppLockConnector connector;

    private ServiceLocator() {
    }

    public static synchronized AppLockConnector get() {
        if (connector == null) {
            connector = new AppLockConnector();
        }
        return connector;
    }

    public static AppLockConnector getConnector() {
        return get();
    }

    /** The app-lock service, with its stored (encoded) password read in one call. */
    public static final class AppLockConnector extends ServiceConnector<AppLock> {
        AppLockConnector() {
            super("chaos.service.thridapp_lock");
        }

        /** The stored password, or "" when none is set or the service is not there. */
        public String getAppPwd() {
            try {
                AppLock lock = getService();
                String pwd = lock == null ? null : lock.getLockPassword();
                return pwd == null ? "" : pwd;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public String getPassword() {
            return getAppPwd();
        }
    }
}
