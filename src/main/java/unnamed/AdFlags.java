package unnamed;

public abstract class AdFlags {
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

    static {
        ALWAYS_ENABLE_CRASH_LOOP_COUNTER = StateHolder.ofBoolean("gads:always_enable_crash_loop_counter_v3:enabled", false);
        CRASH_LOOP_STATS_SIGNAL = StateHolder.ofBoolean("gads:crash_loop_stats_signal_v3:enabled", false);
        CRASH_WITHOUT_FLAG_WRITE_COUNT = StateHolder.ofBoolean("gads:crash_without_flag_write_count_v3:enabled", false);
        CRASH_WITHOUT_WRITE_RESET_COUNT = StateHolder.ofLong(-1L, "gads:crash_without_write_reset_v3:count");
        INIT_WITHOUT_FLAG_WRITE_COUNT = StateHolder.ofBoolean("gads:init_without_flag_write_count_v3:enabled", false);
        INIT_WITHOUT_WRITE_RESET_COUNT = StateHolder.ofLong(-1L, "gads:init_without_write_reset_v3:count");
        RESET_APP_SETTINGS = StateHolder.ofBoolean("gads:reset_app_settings_v3:enabled", false);
        RESET_COUNTS_ON_FAILURE_SERVICE = StateHolder.ofBoolean("gads:reset_counts_on_failure_service_v3:enabled", false);
        RESET_COUNTS_ON_LOCAL_FLAG_SAVE = StateHolder.ofBoolean("gads:reset_counts_on_local_flag_save_v3:enabled", false);
        RESET_COUNTS_ON_SUCCESSFUL_SERVICE = StateHolder.ofBoolean("gads:reset_counts_on_successful_service_v3:enabled", false);
    }
}
