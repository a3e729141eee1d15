package ref.android.app;

import ref.RefClass;
import ref.RefMethod;

/** Mirror of android.app.IActivityTaskManager, bound by name at run time (see ref.RefClass). */
public class IActivityTaskManager {
    public static Class<?> TYPE = RefClass.load(IActivityTaskManager.class, "android.app.IActivityTaskManager");
    public static RefMethod<Integer> startActivity;
}
