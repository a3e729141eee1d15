package ref.android.app.time;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.time.TelephonyTimeZoneAlgorithmStatus. */
public class TelephonyTimeZoneAlgorithmStatus {
    public static Class<?> TYPE = RefClass.load(TelephonyTimeZoneAlgorithmStatus.class, "android.app.time.TelephonyTimeZoneAlgorithmStatus");
    public static RefConstructor<Object> ctor;
}
