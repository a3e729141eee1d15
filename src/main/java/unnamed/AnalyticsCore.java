package unnamed;

/**
 * The analytics core: its worker thread, stored settings, clock and config. Calls that touch the
 * settings run on the worker and need them initialized.
 */
public final class AnalyticsCore {
    public final WorkerThread worker;
    public final StoredSettings settings;
    public final SystemClockWrapper clock;
    public final Config config;
    public boolean restricted;

    public AnalyticsCore(WorkerThread worker, StoredSettings settings, SystemClockWrapper clock, Config config) {
        this.worker = worker;
        this.settings = settings;
        this.clock = clock;
        this.config = config;
    }

    /** Fails when the worker is missing or not started. */
    public static void requireRunning(WorkerThread worker) {
        if (worker == null) {
            throw new IllegalStateException("Component not created");
        }
        if (!worker.isStarted()) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    /** Fails when the settings are missing. */
    public static void requireInitialized(StoredSettings settings) {
        if (settings == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Nothing is stored while the core is restricted. */
    public boolean isRestricted() {
        return restricted;
    }

    /** Config values: each flag's value for an app (null for all apps). */
    public static final class Config {
        public long getLong(String appId, FlagValue flag) {
            return ((Long) flag.get(null)).longValue();
        }

        public boolean isEnabled(String appId, FlagValue flag) {
            return ((Boolean) flag.get(null)).booleanValue();
        }
    }
}
