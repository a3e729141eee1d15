package ref.android.app.time;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.time.TimeZoneCapabilitiesAndConfig. */
public class TimeZoneCapabilitiesAndConfig {
    public static Class<?> TYPE = RefClass.load(TimeZoneCapabilitiesAndConfig.class, "android.app.time.TimeZoneCapabilitiesAndConfig");
    public static RefConstructor<Object> ctor;
}
