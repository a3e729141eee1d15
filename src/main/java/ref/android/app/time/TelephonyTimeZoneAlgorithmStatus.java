package ref.android.app.time;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.app.time.TelephonyTimeZoneAlgorithmStatus, bound by name at run time (see ref.RefClass). */
public class TelephonyTimeZoneAlgorithmStatus {
    public static Class<?> TYPE = RefClass.load(TelephonyTimeZoneAlgorithmStatus.class, "android.app.time.TelephonyTimeZoneAlgorithmStatus");
    public static RefConstructor<Object> ctor;
}
