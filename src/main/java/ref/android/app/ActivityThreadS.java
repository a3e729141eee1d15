package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.ActivityThread. */
public class ActivityThreadS {
    public static Class<?> TYPE = RefClass.load(ActivityThreadS.class, "android.app.ActivityThread");
    public static RefMethod<Void> handleNewIntent;
}
