/*
 * Reflection handles for android.app.ActivityManager, namely its IActivityManagerSingleton static
 * field, and for the nested AppTask class, which exposes only a constructor handle typed Object.
 */
package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefStaticField;

/** Mirror of android.app.ActivityManager, bound by name at run time (see ref.RefClass). */
public class ActivityManagerOreo {
    public static Class<?> TYPE = RefClass.load(ActivityManagerOreo.class, "android.app.ActivityManager");
    public static RefStaticField<android.util.Singleton> IActivityManagerSingleton;

    /**
     * As a separate Java class, this nested mirror is initialized on its own first use, not
     * together with the outer class.
     */
    public static class AppTask {
        public static Class<?> TYPE = RefClass.load(AppTask.class, "android.app.ActivityManager$AppTask");
        public static RefConstructor<Object> ctor;
    }
}
