package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.ActivityThread. */
public class ActivityThreadNMR1 {
    public static Class<?> TYPE = RefClass.load(ActivityThreadNMR1.class, "android.app.ActivityThread");
    public static RefMethod<Object> performNewIntents;
}
