package ref.android.app;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.app.ActivityClient. */
public class ActivityClient {
    public static Class<?> TYPE = RefClass.load(ActivityClient.class, "android.app.ActivityClient");
    public static RefStaticField<Object> INTERFACE_SINGLETON;
    public static RefStaticMethod<android.os.IInterface> getActivityClientController;
    public static RefStaticMethod<android.app.ActivityClient> getInstance;

    public static class ActivityClientControllerSingleton {
        public static Class<?> TYPE = RefClass.load(ActivityClientControllerSingleton.class, "android.app.ActivityClient$ActivityClientControllerSingleton");
        public static RefField<android.os.IInterface> mKnownInstance;
    }
}
