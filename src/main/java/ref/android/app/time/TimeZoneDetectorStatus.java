package ref.android.app.time;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.time.TimeZoneDetectorStatus. */
public class TimeZoneDetectorStatus {
    public static Class<?> TYPE = RefClass.load(TimeZoneDetectorStatus.class, "android.app.time.TimeZoneDetectorStatus");
    public static RefConstructor<Object> ctor;
}
