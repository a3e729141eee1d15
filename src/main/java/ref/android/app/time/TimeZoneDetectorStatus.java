package ref.android.app.time;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.app.time.TimeZoneDetectorStatus, bound by name at run time (see ref.RefClass). */
public class TimeZoneDetectorStatus {
    public static Class<?> TYPE = RefClass.load(TimeZoneDetectorStatus.class, "android.app.time.TimeZoneDetectorStatus");
    public static RefConstructor<Object> ctor;
}
