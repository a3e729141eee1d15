package ref.android.app;

import ref.RefClass;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.OplusActivityTaskManager, bound by name at run time (see ref.RefClass). */
public class OplusActivityTaskManager {
    public static Class<?> TYPE = RefClass.load(OplusActivityTaskManager.class, "android.app.OplusActivityTaskManager");
    public static RefStaticField<Object> IOplusActivityTaskManagerSingleton;
    public static RefStaticMethod<Object> getInstance;
    public static RefStaticMethod<Object> getService;
}
