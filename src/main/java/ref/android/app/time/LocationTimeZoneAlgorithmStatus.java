package ref.android.app.time;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.app.time.LocationTimeZoneAlgorithmStatus, bound by name at run time (see ref.RefClass). */
public class LocationTimeZoneAlgorithmStatus {
    public static Class<?> TYPE = RefClass.load(LocationTimeZoneAlgorithmStatus.class, "android.app.time.LocationTimeZoneAlgorithmStatus");
    public static RefConstructor<Object> ctor;
}
