package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.OplusActivityTaskManager. */
public class OplusActivityTaskManager {
    public static Class<?> TYPE = RefClass.load(OplusActivityTaskManager.class, "android.app.OplusActivityTaskManager");
    public static RefStaticField<Object> IOplusActivityTaskManagerSingleton;
    public static RefStaticMethod<Object> getInstance;
    public static RefStaticMethod<Object> getService;
}
