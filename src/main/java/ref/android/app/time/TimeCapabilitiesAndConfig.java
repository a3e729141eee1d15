package ref.android.app.time;

import ref.RefClass;
import ref.RefConstructor;

/** Mirror of android.app.time.TimeCapabilitiesAndConfig, bound by name at run time (see ref.RefClass). */
public class TimeCapabilitiesAndConfig {
    public static Class<?> TYPE = RefClass.load(TimeCapabilitiesAndConfig.class, "android.app.time.TimeCapabilitiesAndConfig");
    public static RefConstructor<Object> ctor;
}
