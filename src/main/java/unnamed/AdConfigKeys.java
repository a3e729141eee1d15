package unnamed;

/** The ads config flags the app's ads code reads, each with its default. */
public final class AdConfigKeys {
    public static final ConfigFlag COMMA_LIST_FLAG = new ConfigFlag("gads:sdk_core_constants:list", "");
    public static final ConfigFlag BASE_FLAG = new ConfigFlag("gads:sdk_core_constants:base", "");
    public static final ConfigFlag CACHE_IN_BACKGROUND = new ConfigFlag("gads:cache:background", Boolean.FALSE);
    public static final ConfigFlag MIN_CLIENT_JAR_VERSION = new ConfigFlag("gads:init:min_client_jar_version", 0);
    public static final ConfigFlag INIT_TIMEOUT_SECONDS = new ConfigFlag("gads:init:timeout_seconds", 30L);
    public static final ConfigFlag actionReportFlag = new ConfigFlag("gads:action_report:enabled", Boolean.FALSE);
    public static final ConfigFlag preconnectFlag = new ConfigFlag("gads:preconnect_remote_report:enabled", Boolean.FALSE);
    public static final ConfigFlag FILE_WITH_REQUEST = new ConfigFlag("gads:file_with_request:enabled", Boolean.FALSE);
    public static final ConfigFlag BINDER_CALL_TIMING = new ConfigFlag("gads:binder_call_timing:enabled", Boolean.FALSE);
    public static final ConfigFlag CONTENT_FETCH_TAG_ID = new ConfigFlag("gads:content_fetch:tag_id", "");
    public static final ConfigFlag SERVER_RESPONSE_PARSE_TIMING = new ConfigFlag("gads:server_response_parse_timing:enabled", Boolean.FALSE);
    public static final ConfigFlag NORMALIZE_RESPONSE_TIMING = new ConfigFlag("gads:normalize_response_timing:enabled", Boolean.FALSE);
    public static final FeatureFlag firstIntervalFlag = new FeatureFlag("gads:first_interval:enabled", Boolean.FALSE);
    public static final FeatureFlag secondIntervalFlag = new FeatureFlag("gads:second_interval:enabled", Boolean.FALSE);
    public static final FeatureFlag ENABLE_LISTENER_DISPATCH = new FeatureFlag("gads:listener_dispatch:enabled", Boolean.FALSE);
    public static final FeatureFlag clearcutEnabled = new FeatureFlag("gads:clearcut_logging:enabled", Boolean.FALSE);

    private AdConfigKeys() {
    }
}
