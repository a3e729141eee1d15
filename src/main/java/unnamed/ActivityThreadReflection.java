/*
 * Groups reflective handles on hidden framework classes of the app's process: the outer class
 * covers android.app.ActivityThread, and each nested class covers one of its inner records or a
 * related framework class, with its own TYPE. Each holder is bound through ReflectionLoader.load
 * in its TYPE initializer. Java initializes a nested class on its own first use, not when the
 * outer class loads, so each group is bound separately and only when first touched.
 */
package unnamed;

import android.app.Activity;

/** Reflective handles on android.app.ActivityThread and its inner records, bound by name (ReflectionLoader). */
public class ActivityThreadReflection {
    /**
     * Field names follow the framework's member names, such as mActivities and mH, which the
     * binding goes by.
     */
    public static HookContext currentActivityThread;
    public static MethodInvoker getProcessName;
    public static MethodInvoker getPackageInfoNoCheck;
    public static MethodInvoker installProvider;
    public static MethodInvoker sendActivityResult;
    public static FieldAccessor mActivities;
    public static FieldAccessor mBoundApplication;
    public static FieldAccessor mH;
    public static FieldAccessor mInitialApplication;
    public static FieldAccessor mInstrumentation;
    public static FieldAccessor mPackages;
    public static FieldAccessor mProviderMap;
    public static FieldAccessor mResourcePackages;
    public static CompatCallbacks sPackageManager;
    public static ActivityClientRecord activityClientRecord;
    public static ActivityClientRecord clientRecord;
    public static H activityHandler;
    public static CreateServiceData createServiceData;
    /**
     * The load call sits in the last static initializer; until it runs, every handle above reads
     * as null.
     */
    public static Class<?> TYPE = ReflectionLoader.load(ActivityThreadReflection.class, "android.app.ActivityThread");

    public static class ActivityClientRecord {
        public static ActivityField activity;
        public static FieldAccessor activityInfo;
        public static FieldAccessor intent;
        public static FieldAccessor isTopResumedActivity;
        public static FieldAccessor packageInfo;
        public static FieldAccessor token;
        public static Class<?> TYPE = ReflectionLoader.load(ActivityClientRecord.class, "android.app.ActivityThread$ActivityClientRecord");
    }

    public static class AppBindData {
        public static FieldAccessor appInfo;
        public static FieldAccessor info;
        public static FieldAccessor processName;
        public static FieldAccessor providers;
        public static Class<?> TYPE = ReflectionLoader.load(AppBindData.class, "android.app.ActivityThread$AppBindData");
    }

    public static class ProviderClientRecord {
        public static FieldAccessor mHolder;
        public static FieldAccessor mLocalProvider;
        public static FieldAccessor mProvider;
        public static Class<?> TYPE = ReflectionLoader.load(ProviderClientRecord.class, "android.app.ActivityThread$ProviderClientRecord");
    }

    public static class CreateServiceData {
        public static FieldAccessor info;
        public static Class<?> TYPE = ReflectionLoader.load(CreateServiceData.class, "android.app.ActivityThread$CreateServiceData");
    }

    /**
     * Bound to a class in the servertransaction package, not to an inner class of ActivityThread.
     */
    public static class TopResumedChange {
        public static FieldAccessor mOnTop;
        public static Class<?> TYPE = ReflectionLoader.load(TopResumedChange.class, "android.app.servertransaction.TopResumedActivityChangeItem");
    }

    /**
     * Handles on the message codes of the main-thread handler, such as the ones for launching an
     * activity or creating a service.
     */
    public static class H {
        public static ReflectedConstant LAUNCH_ACTIVITY;
        public static ReflectedConstant EXECUTE_TRANSACTION;
        public static ReflectedConstant RELAUNCH_ACTIVITY;
        public static ReflectedConstant CONFIGURATION_CHANGED;
        public static ReflectedConstant CREATE_SERVICE;
        public static ReflectedConstant BIND_SERVICE;
        public static Class<?> TYPE = ReflectionLoader.load(H.class, "android.app.ActivityThread$H");
    }

    /** A FieldAccessor whose value is an Activity. */
    public static class ActivityField extends FieldAccessor {
        /**
         * Passes cls and field to FieldAccessor unchanged; NoSuchFieldException is declared for
         * the caller to handle.
         */
        public ActivityField(Class<?> cls, java.lang.reflect.Field field) throws NoSuchFieldException {
            super(cls, field);
        }

        /**
         * Casts the stored value to Activity: null stays null, and any other type throws
         * ClassCastException.
         */
        @Override
        public Activity get(Object receiver) {
            return (Activity) super.get(receiver);
        }
    }
}
