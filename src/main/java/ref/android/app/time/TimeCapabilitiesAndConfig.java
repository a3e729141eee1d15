package ref.android.app.time;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.time.TimeCapabilitiesAndConfig. */
public class TimeCapabilitiesAndConfig {
    public static Class<?> TYPE = RefClass.load(TimeCapabilitiesAndConfig.class, "android.app.time.TimeCapabilitiesAndConfig");
    public static RefConstructor<Object> ctor;
}
