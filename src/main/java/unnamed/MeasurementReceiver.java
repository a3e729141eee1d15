package unnamed;

/** The measurement service's parts a broadcast receiver uses: its log, task queue and config. */
public class MeasurementReceiver {
    /** Reads flags of the measurement config. */
    public static class Config {
        public boolean getFlag(String appId, FlagValue flag) {
            Object value = flag.getValue(null);
            return value instanceof Boolean && (Boolean) value;
        }
    }

    public ServiceLogger logger;
    public TaskQueue taskQueue;
    public Config config = new Config();

    public MeasurementReceiver(ServiceLogger logger, TaskQueue taskQueue) {
        this.logger = logger;
        this.taskQueue = taskQueue;
    }

    /** Fails when a part of the service is used before the service has set it up. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (component instanceof ServiceLogger && !((ServiceLogger) component).initialized) {
            throw new IllegalStateException("Component not initialized");
        }
    }
}
