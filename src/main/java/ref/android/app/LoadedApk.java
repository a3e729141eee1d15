/*
 * Reflection handles for android.app.LoadedApk and the dispatcher classes nested inside it. Each
 * dispatcher mirror holds a further nested mirror, InnerReceiver or InnerConnection. In both of
 * those, mDispatcher is a WeakReference, so reaching its referent takes WeakReference.get(), which
 * returns null once the referent has been collected. Three-level classes such as
 * LoadedApk$ReceiverDispatcher$InnerReceiver are loaded by binary names that join each level with
 * a dollar sign.
 */
package ref.android.app;

import ref.RefClass;
import ref.RefField;
import ref.RefMethod;
import android.os.IInterface;

/** Mirror of android.app.LoadedApk, bound by name at run time (see ref.RefClass). */
public class LoadedApk {
    public static Class<?> TYPE = RefClass.load(LoadedApk.class, "android.app.LoadedApk");
    public static RefField<android.app.Application> mApplication;
    public static RefField<android.content.pm.ApplicationInfo> mApplicationInfo;
    public static RefField<android.view.DisplayAdjustments> mDisplayAdjustments;
    /**
     * The raw ArrayMap leaves key and value types unchecked, so entries must be cast by callers.
     */
    public static RefField<android.util.ArrayMap> mReceivers;
    public static RefField<Boolean> mSecurityViolation;
    /**
     * Typed to return android.app.Application, the same type as the mApplication field above.
     */
    public static RefMethod<android.app.Application> makeApplication;

    public static class ReceiverDispatcher {
        public static Class<?> TYPE = RefClass.load(ReceiverDispatcher.class, "android.app.LoadedApk$ReceiverDispatcher");
        public static RefMethod<IInterface> getIIntentReceiver;
        /**
         * The field is typed with the concrete IIntentReceiver.Stub class, whereas
         * getIIntentReceiver above is typed to return only IInterface.
         */
        public static RefField<android.content.IIntentReceiver.Stub> mIIntentReceiver;
        public static RefField<android.content.BroadcastReceiver> mReceiver;

        public static class InnerReceiver {
            public static Class<?> TYPE = RefClass.load(InnerReceiver.class, "android.app.LoadedApk$ReceiverDispatcher$InnerReceiver");
            /**
             * A WeakReference does not keep its referent alive, so a null from get() is a normal
             * outcome.
             */
            public static RefField<java.lang.ref.WeakReference> mDispatcher;
        }
    }

    public static class ServiceDispatcher {
        public static Class<?> TYPE = RefClass.load(ServiceDispatcher.class, "android.app.LoadedApk$ServiceDispatcher");
        public static RefField<android.content.ServiceConnection> mConnection;
        public static RefField<android.content.Context> mContext;

        public static class InnerConnection {
            public static Class<?> TYPE = RefClass.load(InnerConnection.class, "android.app.LoadedApk$ServiceDispatcher$InnerConnection");
            /**
             * It has the same shape as InnerReceiver.mDispatcher, so the same null check after
             * get() applies.
             */
            public static RefField<java.lang.ref.WeakReference> mDispatcher;
        }
    }
}
