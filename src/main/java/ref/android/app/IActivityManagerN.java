package ref.android.app;

import ref.RefClass;
import ref.RefMethod;

/** Mirror of android.app.IActivityManager, bound by name at run time (see ref.RefClass). */
public class IActivityManagerN {
    public static Class<?> TYPE = RefClass.load(IActivityManagerN.class, "android.app.IActivityManager");
    public static RefMethod<Boolean> finishActivity;
}
