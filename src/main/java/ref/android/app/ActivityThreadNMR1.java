package ref.android.app;

import ref.RefClass;
import ref.RefMethod;

/** Mirror of android.app.ActivityThread, bound by name at run time (see ref.RefClass). */
public class ActivityThreadNMR1 {
    public static Class<?> TYPE = RefClass.load(ActivityThreadNMR1.class, "android.app.ActivityThread");
    public static RefMethod<Object> performNewIntents;
}
