package ref.android.app.time;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.app.time.TimeZoneCapabilitiesAndConfig, bound by name at run time (see ref.RefClass). */
public class TimeZoneCapabilitiesAndConfig {
    public static Class<?> TYPE = RefClass.load(TimeZoneCapabilitiesAndConfig.class, "android.app.time.TimeZoneCapabilitiesAndConfig");
    public static RefConstructor<Object> ctor;
}
