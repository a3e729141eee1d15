/*
 * Declares six named configuration flags, each a StateHolder pairing a key string with a default
 * value. All six are built once, in the static block, when the class is first loaded.
 */
package unnamed;

public abstract class GadsFlags {
	public static final StateHolder dynamiteLoadFailSampleRate;
	public static final StateHolder reportDynamiteCrashInBackground;
	public static final StateHolder publicBetaTrafficMultiplier;
	public static final StateHolder sdkCrashReportClassPrefix;
	public static final StateHolder sdkCrashReportFullStacktrace;
	public static final StateHolder trappedExceptionSampleRate;

	static {
		// ofLong takes the default before the key, while ofBoolean takes the key first.
		dynamiteLoadFailSampleRate = StateHolder.ofLong(10000L, "gads:dynamite_load:fail:sample_rate");
		reportDynamiteCrashInBackground = StateHolder.ofBoolean("gads:report_dynamite_crash_in_background_thread", false);
		// This multiplier's default is kept as the text "1.0", not as a number.
		publicBetaTrafficMultiplier = new StateHolder(4, "1.0", "gads:public_beta:traffic_multiplier");
		sdkCrashReportClassPrefix = new StateHolder(4, "com.google.", "gads:sdk_crash_report_class_prefix");
		sdkCrashReportFullStacktrace = StateHolder.ofBoolean("gads:sdk_crash_report_full_stacktrace", false);
		// A fraction given as a boxed Double, unlike the textual multiplier default.
		trappedExceptionSampleRate = new StateHolder(3, Double.valueOf(0.01d), "gads:trapped_exception_sample_rate");
	}
}
