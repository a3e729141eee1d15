package ref.android.app;

import ref.RefClass;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.OplusActivityTaskManager (absent on Android 15: every member stays null). */
public class OplusActivityTaskManager {
    public static Class<?> TYPE = RefClass.load(OplusActivityTaskManager.class, "android.app.OplusActivityTaskManager");
    public static RefStaticField<Object> IOplusActivityTaskManagerSingleton;
    public static RefStaticMethod<Object> getInstance;
    public static RefStaticMethod<android.os.IInterface> getService;
}
