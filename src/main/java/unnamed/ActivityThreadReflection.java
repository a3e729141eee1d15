package unnamed;

/** Holder for android.app.ActivityThread and its inner records, bound by ReflectionLoader. */
public class ActivityThreadReflection {
    public static Class<?> TYPE = ReflectionLoader.load(ActivityThreadReflection.class, "android.app.ActivityThread");
    public static MethodInvoker currentActivityThread;
    public static MethodInvoker getProcessName;
    public static MethodInvoker getApplicationThread;
    public static MethodInvoker getPackageInfoNoCheck;
    public static MethodInvoker installProvider;
    public static MethodInvoker sendActivityResult;
    public static MethodInvoker handleNewIntent;
    public static MethodInvoker performNewIntents;
    public static FieldAccessor mActivities;
    public static FieldAccessor mBoundApplication;
    public static FieldAccessor mH;
    public static FieldAccessor mInitialApplication;
    public static FieldAccessor mInstrumentation;
    public static FieldAccessor mPackages;
    public static FieldAccessor mProviderMap;
    public static FieldAccessor mResourcePackages;
    public static StaticFieldAccessor sPackageManager;
    public static StaticFieldAccessor sPermissionManager;

    public static final ActivityClientRecord clientRecord = null;
    public static final ActivityClientRecord activityClientRecord = null;
    public static final CreateServiceData createServiceData = null;
    public static final H activityHandler = null;

    public static class ActivityClientRecord {
        public static Class<?> TYPE = ReflectionLoader.load(ActivityClientRecord.class, "android.app.ActivityThread$ActivityClientRecord");
        public static FieldAccessor activity;
        public static FieldAccessor activityInfo;
        public static FieldAccessor intent;
        public static FieldAccessor isTopResumedActivity;
        public static FieldAccessor packageInfo;
        public static FieldAccessor token;
    }

    public static class AppBindData {
        public static Class<?> TYPE = ReflectionLoader.load(AppBindData.class, "android.app.ActivityThread$AppBindData");
        public static FieldAccessor appInfo;
        public static FieldAccessor info;
        public static FieldAccessor processName;
        public static FieldAccessor providers;
    }

    public static class CreateServiceData {
        public static Class<?> TYPE = ReflectionLoader.load(CreateServiceData.class, "android.app.ActivityThread$CreateServiceData");
        public static FieldAccessor info;
    }

    public static class ProviderClientRecord {
        public static Class<?> TYPE = ReflectionLoader.load(ProviderClientRecord.class, "android.app.ActivityThread$ProviderClientRecord");
        public static FieldAccessor mHolder;
        public static FieldAccessor mLocalProvider;
        public static FieldAccessor mProvider;
    }

    public static class H {
        public static Class<?> TYPE = ReflectionLoader.load(H.class, "android.app.ActivityThread$H");
        public static ReflectedConstant LAUNCH_ACTIVITY;
        public static ReflectedConstant EXECUTE_TRANSACTION;
        public static ReflectedConstant RELAUNCH_ACTIVITY;
        public static ReflectedConstant CONFIGURATION_CHANGED;
        public static ReflectedConstant CREATE_SERVICE;
        public static ReflectedConstant BIND_SERVICE;
    }

    public static class TopResumedChange {
        public static Class<?> TYPE = ReflectionLoader.load(TopResumedChange.class, "android.app.servertransaction.TopResumedActivityChangeItem");
        public static FieldAccessor mOnTop;
    }
}
