/*
 * Declares five monitoring flags under fixed lookup keys. One is a sample rate defaulting to 0.03,
 * and four are booleans that all default to true.
 */
package unnamed;

public abstract class MonitoringFlags {
    public static final TimeSpec sampleRateFlag = new TimeSpec(3, Double.valueOf(0.03), "gads:cui_monitoring_session_sample_rate");
    public static final TimeSpec monitoringEnabled = TimeSpec.ofBoolean("gads:cui_monitoring_enabled", true);
    public static final TimeSpec monitoringV2Enabled = TimeSpec.ofBoolean("gads:cui_monitoring_v2_enabled", true);
    public static final TimeSpec monitoringV3Enabled = TimeSpec.ofBoolean("gads:cui_monitoring_v3_enabled", true);
    public static final TimeSpec monitoringV4Enabled = TimeSpec.ofBoolean("gads:cui_monitoring_v4_enabled", true);
}
