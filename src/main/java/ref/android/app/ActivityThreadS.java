package ref.android.app;

import ref.RefClass;
import ref.RefMethod;

/** Mirror of android.app.ActivityThread, bound by name at run time (see ref.RefClass). */
public class ActivityThreadS {
    public static Class<?> TYPE = RefClass.load(ActivityThreadS.class, "android.app.ActivityThread");
    public static RefMethod<Void> handleNewIntent;
}
