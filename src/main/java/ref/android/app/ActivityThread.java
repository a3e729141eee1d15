package ref.android.app;

import ref.RefClass;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;
import android.os.IInterface;

/** Mirror of android.app.ActivityThread, bound by name at run time (see ref.RefClass). */
public class ActivityThread {
    public static Class<?> TYPE = RefClass.load(ActivityThread.class, "android.app.ActivityThread");
    public static RefStaticMethod<android.app.ActivityThread> currentActivityThread;
    public static RefMethod<Object> getApplicationThread;
    public static RefMethod<Object> installProvider;
    public static RefMethod<android.app.LoadedApk> getPackageInfoNoCheck;
    public static RefMethod<Void> handleNewIntent;
    public static RefField<android.util.ArrayMap> mActivities;
    public static RefField<Object> mBoundApplication;
    public static RefField<Object> mH;
    public static RefField<android.app.Application> mInitialApplication;
    public static RefField<android.app.Instrumentation> mInstrumentation;
    public static RefField<android.util.ArrayMap> mPackages;
    public static RefField<android.util.ArrayMap> mProviderMap;
    public static RefField<android.util.ArrayMap> mResourcePackages;
    public static RefMethod<Object> performNewIntents;
    public static RefStaticField<IInterface> sPackageManager;
    public static RefStaticField<IInterface> sPermissionManager;
    public static RefMethod<Void> sendActivityResult;

    public static class ActivityClientRecord {
        public static Class<?> TYPE = RefClass.load(ActivityClientRecord.class, "android.app.ActivityThread$ActivityClientRecord");
        public static RefField<android.app.Activity> activity;
        public static RefField<android.content.pm.ActivityInfo> activityInfo;
        public static RefField<android.content.Intent> intent;
        public static RefField<Boolean> isTopResumedActivity;
        public static RefField<android.app.LoadedApk> packageInfo;
        public static RefField<android.os.IBinder> token;
    }

    public static class AppBindData {
        public static Class<?> TYPE = RefClass.load(AppBindData.class, "android.app.ActivityThread$AppBindData");
        public static RefField<android.content.pm.ApplicationInfo> appInfo;
        public static RefField<android.app.LoadedApk> info;
        public static RefField<String> processName;
        public static RefField<java.util.List> providers;
    }

    public static class CreateServiceData {
        public static Class<?> TYPE = RefClass.load(CreateServiceData.class, "android.app.ActivityThread$CreateServiceData");
        public static RefField<android.content.pm.ServiceInfo> info;
    }

    public static class H {
        public static Class<?> TYPE = RefClass.load(H.class, "android.app.ActivityThread$H");
        public static RefStaticField<Integer> BIND_SERVICE;
        public static RefStaticField<Integer> CONFIGURATION_CHANGED;
        public static RefStaticField<Integer> CREATE_SERVICE;
        public static RefStaticField<Integer> EXECUTE_TRANSACTION;
        public static RefStaticField<Integer> LAUNCH_ACTIVITY;
        public static RefStaticField<Integer> RELAUNCH_ACTIVITY;
    }

    public static class ProviderClientRecordJB {
        public static Class<?> TYPE = RefClass.load(ProviderClientRecordJB.class, "android.app.ActivityThread$ProviderClientRecord");
        public static RefField<android.app.ContentProviderHolder> mHolder;
        public static RefField<android.content.ContentProvider> mLocalProvider;
        public static RefField<IInterface> mProvider;
    }

    public static class TopResumedActivityChangeItem {
        public static Class<?> TYPE = RefClass.load(TopResumedActivityChangeItem.class, "android.app.servertransaction.TopResumedActivityChangeItem");
        public static RefField<Boolean> mOnTop;
    }
}
