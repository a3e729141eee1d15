package ref.android.app.time;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.time.LocationTimeZoneAlgorithmStatus. */
public class LocationTimeZoneAlgorithmStatus {
    public static Class<?> TYPE = RefClass.load(LocationTimeZoneAlgorithmStatus.class, "android.app.time.LocationTimeZoneAlgorithmStatus");
    public static RefConstructor<Object> ctor;
}
