/*
 * Binds statics of ActivityClient and a field of its nested controller singleton. Each class is
 * loaded separately, so one can bind while the other stays null.
 */
package ref.android.app;

import ref.RefClass;
import ref.RefField;
import ref.RefStaticField;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.ActivityClient, bound by name at run time (see ref.RefClass). */
public class ActivityClient {
    public static Class<?> TYPE = RefClass.load(ActivityClient.class, "android.app.ActivityClient");
    /**
     * Read and written through get() and set(value) with no receiver.
     */
    public static RefStaticField<Object> INTERFACE_SINGLETON;
    public static RefStaticMethod<IInterface> getActivityClientController;
    public static RefStaticMethod<android.app.ActivityClient> getInstance;

    /**
     * Loaded by its binary name with '$', and its own TYPE initializer binds mKnownInstance.
     */
    public static class ActivityClientControllerSingleton {
        public static Class<?> TYPE = RefClass.load(ActivityClientControllerSingleton.class, "android.app.ActivityClient$ActivityClientControllerSingleton");
        /**
         * An instance field, so reading it needs the singleton object, such as the value of
         * INTERFACE_SINGLETON.
         */
        public static RefField<IInterface> mKnownInstance;
    }
}
