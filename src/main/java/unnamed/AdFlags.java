/*
 * Declares named configuration flags as static constants, each pairing a key string with a default
 * value; nothing here reads or changes them. Java runs the field initializers and the static block
 * in textual order when the class first loads. So the typed flags and the FlagValue entries exist
 * before the ten StateHolder fields are filled in. The class is abstract, so it cannot be
 * instantiated directly and serves only to group the constants.
 */
package unnamed;

public abstract class AdFlags {
    /** Milliseconds between the JavaScript engine loading and its loaded task running. */
    public static final ConfigFlag engineLoadDelay = new ConfigFlag("gads:js_engine_load_delay_ms", 0);
    /** Whether persisting the flags gets a named callback on the background executor (else failures are only logged). */
    public static final FlagDefinition PERSIST_FLAGS_CALLBACK = new FlagDefinition("gads:persist_flags_callback:enabled", Boolean.FALSE);
    /**
     * Off by default; like the two flags above, its key carries the "gads:" prefix and an
     * ":enabled" suffix.
     */
    public static final AdFlag omidNativeDisplayExp = new AdFlag("gads:omid_native_display_exp:enabled", Boolean.FALSE);
    /**
     * These ten fields are final without an initializer, so each must be assigned exactly once in
     * the static block below or the class will not compile.
     */
    public static final StateHolder ALWAYS_ENABLE_CRASH_LOOP_COUNTER;
    public static final StateHolder CRASH_LOOP_STATS_SIGNAL;
    public static final StateHolder CRASH_WITHOUT_FLAG_WRITE_COUNT;
    public static final StateHolder CRASH_WITHOUT_WRITE_RESET_COUNT;
    public static final StateHolder INIT_WITHOUT_FLAG_WRITE_COUNT;
    public static final StateHolder INIT_WITHOUT_WRITE_RESET_COUNT;
    public static final StateHolder RESET_APP_SETTINGS;
    public static final StateHolder RESET_COUNTS_ON_FAILURE_SERVICE;
    public static final StateHolder RESET_COUNTS_ON_LOCAL_FLAG_SAVE;
    public static final StateHolder RESET_COUNTS_ON_SUCCESSFUL_SERVICE;

    /**
     * Timeout and expiry defaults are in milliseconds: 60000 is 60 seconds, 30000 is 30 seconds
     * and 3600000 is one hour.
     */
    public static final FlagValue requestTimeout = FlagValue.register("request_timeout_ms", 60000L);
    public static final FlagValue loadTimeout = FlagValue.register("load_timeout_ms", 30000L);
    public static final FlagValue cacheExpiry = FlagValue.register("cache_expiry_ms", 3600000L);
    public static final FlagValue maxAdCount = FlagValue.register("max_ad_count", 1L);
    public static final FlagValue configName = FlagValue.register("config_name", "");
    public static final FlagValue maxRetries = FlagValue.register("max_retries", 3L);
    public static final FlagValue maxQueueSize = FlagValue.register("max_queue_size", 100L);
    public static final FlagValue experimentLabel = FlagValue.register("experiment_label", "");
    public static final FlagValue maxBatchSize = FlagValue.register("max_batch_size", 20L);
    public static final FlagValue optionalFeatureEnabled = FlagValue.register("optional_feature_enabled", false);

    static {
        ALWAYS_ENABLE_CRASH_LOOP_COUNTER = StateHolder.ofBoolean("gads:always_enable_crash_loop_counter_v3:enabled", false);
        CRASH_LOOP_STATS_SIGNAL = StateHolder.ofBoolean("gads:crash_loop_stats_signal_v3:enabled", false);
        CRASH_WITHOUT_FLAG_WRITE_COUNT = StateHolder.ofBoolean("gads:crash_without_flag_write_count_v3:enabled", false);
        // ofLong takes the default before the key, the reverse of ofBoolean's argument order; both
        // counters default to -1.
        CRASH_WITHOUT_WRITE_RESET_COUNT = StateHolder.ofLong(-1L, "gads:crash_without_write_reset_v3:count");
        INIT_WITHOUT_FLAG_WRITE_COUNT = StateHolder.ofBoolean("gads:init_without_flag_write_count_v3:enabled", false);
        INIT_WITHOUT_WRITE_RESET_COUNT = StateHolder.ofLong(-1L, "gads:init_without_write_reset_v3:count");
        RESET_APP_SETTINGS = StateHolder.ofBoolean("gads:reset_app_settings_v3:enabled", false);
        RESET_COUNTS_ON_FAILURE_SERVICE = StateHolder.ofBoolean("gads:reset_counts_on_failure_service_v3:enabled", false);
        RESET_COUNTS_ON_LOCAL_FLAG_SAVE = StateHolder.ofBoolean("gads:reset_counts_on_local_flag_save_v3:enabled", false);
        RESET_COUNTS_ON_SUCCESSFUL_SERVICE = StateHolder.ofBoolean("gads:reset_counts_on_successful_service_v3:enabled", false);
    }
}
