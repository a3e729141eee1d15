package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefStaticField;

/** Mirror of android.app.ActivityManager. */
public class ActivityManagerOreo {
    public static Class<?> TYPE = RefClass.load(ActivityManagerOreo.class, "android.app.ActivityManager");
    public static RefStaticField<Object> IActivityManagerSingleton;

    public static class AppTask {
        public static Class<?> TYPE = RefClass.load(AppTask.class, "android.app.ActivityManager$AppTask");
        public static RefConstructor<android.app.ActivityManager.AppTask> ctor;
    }
}
