package ref.android.app;

import ref.RefClass;
import ref.RefStaticField;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.ActivityTaskManager, bound by name at run time (see ref.RefClass). */
public class ActivityTaskManager {
    public static Class<?> TYPE = RefClass.load(ActivityTaskManager.class, "android.app.ActivityTaskManager");
    public static RefStaticField<android.util.Singleton> IActivityTaskManagerSingleton;
    public static RefStaticMethod<IInterface> getService;
}
