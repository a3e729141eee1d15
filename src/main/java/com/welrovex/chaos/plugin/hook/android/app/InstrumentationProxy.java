/*
 * Wraps the process's Instrumentation in a proxy that the activity thread calls at each activity
 * lifecycle step, so extra setup can run around the platform's own handling. hook() reads the
 * activity thread's mInstrumentation field, wraps whatever object is there via init(), and writes
 * the proxy back. From then on each override either forwards straight to original or does work
 * before or after forwarding. Activity creation is the busiest path: it empties the saved-state
 * bundle, swaps in a package-manager proxy, wraps the base context, applies the theme and task
 * icon, and updates the per-token StubActivityRecord kept by ProcessHook. The field
 * currentActivity, set on create and resume, serves as the top activity for stop, the task-id
 * query and onPipFinish, while resume and stop also call the CActivityManager service for lock
 * state and force-stop.
 */
package com.welrovex.chaos.plugin.hook.android.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Fragment;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.os.UserHandle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.IBinderImpl;
import com.welrovex.chaos.plugin.ipc.CActivityManager;
import com.daldato.cloneapp.widget.PluginSafeActivity;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.welrovex.chaos.plugin.hook.android.content.pm.IPackageManagerProxy;
import unnamed.ContextWrapperFields;
import unnamed.ViewFinder;
import ref.Reflect;
import unnamed.ActivityFields;
import unnamed.VersionUtils;
import unnamed.ServiceConnector;
import unnamed.ActivityThreadReflection;
import unnamed.AppConstants;
import unnamed.BundleCompat;
import unnamed.StubActivityRecord;
import unnamed.ProcessHook;
import unnamed.AndroidVersionCompat;
import unnamed.ActivityUiTask;
import unnamed.DeferredViewAction;
import unnamed.AttributeIds;
import unnamed.ShellDetector;
import unnamed.StringUtils3;
import unnamed.ActivityManagerInterface;
import unnamed.PackageManagerFields;
import unnamed.PluginContextWrapper;
import unnamed.BaseBundleFields;
import unnamed.ContextImplFields;
import unnamed.VipOfferDialogRunnable;
import unnamed.FileProviderUtils;

/**
 * Extends Instrumentation so the platform accepts it in the mInstrumentation field. Each proxy
 * holds only the wrapped instance, the current activity and a process name; everything else lives
 * in ProcessHook and CRuntime.
 */
public class InstrumentationProxy extends Instrumentation {

    /**
     * The instrumentation that sat in the activity thread when init() ran. Every delegating
     * override calls into it, which is why hook() wraps only a non-null field value.
     */
    public Instrumentation original;
    /**
     * The single proxy published by init() and installed by hook(). It is volatile so that reads
     * made outside the class lock, such as hook()'s return, see the latest published proxy.
     */
    public static volatile InstrumentationProxy instance;
    /**
     * The last activity passed to callActivityOnCreate or callActivityOnResume. Nothing here
     * clears it, so it keeps pointing at that activity until another one is created or resumed.
     * getTopActivity(), getActivityTaskId(), callActivityOnStop and onPipFinish all read it.
     */
    public Activity currentActivity;
    /**
     * Filled in init() from StringUtils3.currentProcessName(""), not from a package name. After
     * each create it is compared with CRuntime.plugPackage to decide whether the window-inset
     * adjustment runs.
     */
    public String packageName;

    /**
     * Returns the installed proxy, or null if neither init() nor hook() has run yet.
     */
    public static synchronized InstrumentationProxy get() {
        return instance;
    }

    /**
     * Builds a fresh proxy around ins and publishes it as instance. Each call replaces the
     * previous proxy instead of reusing it, so callers that need repeat calls to be harmless go
     * through hook().
     */
    public static InstrumentationProxy init(Instrumentation ins) {
        synchronized (InstrumentationProxy.class) {
            synchronized (InstrumentationProxy.class) {
                InstrumentationProxy instrumentationProxy = new InstrumentationProxy();
                instrumentationProxy.packageName = StringUtils3.currentProcessName("");
                Handler mHandler = new Handler(Looper.getMainLooper());
                instrumentationProxy.original = ins;
                InstrumentationProxy.instance = instrumentationProxy;
            }
            return InstrumentationProxy.instance;
        }
    }

    /**
     * Reads the activity thread's current mInstrumentation field directly. After hook() has run,
     * this is the proxy itself, so the wrapped platform instance has to be reached through
     * original instead.
     */
    public static Instrumentation getOriInstrumentation() {
        return (Instrumentation) ActivityThreadReflection.mInstrumentation.get(CRuntime.activityThread);
    }

    /**
     * Installs the proxy when the field holds an object other than the current proxy, or when no
     * proxy with a wrapped instance exists yet. Example: on the first call instance is null, so
     * the platform object X is wrapped and the field becomes the proxy; a second call finds the
     * field equal to instance and changes nothing. If the field is later set to some Y, the next
     * call wraps Y. A null field leaves everything as it is and returns the existing instance,
     * which may be null.
     */
    public static InstrumentationProxy hook() {
        Instrumentation instrumentationImpl;
        synchronized (InstrumentationProxy.class) {
            instrumentationImpl = (Instrumentation) ActivityThreadReflection.mInstrumentation.get(CRuntime.activityThread);
            if (instrumentationImpl != null && (instance == null || instance.original == null || instrumentationImpl != instance)) {
                instance = init(instrumentationImpl);
                ActivityThreadReflection.mInstrumentation.set(CRuntime.activityThread, instance);
            }
        }
        return instance;
    }

    /**
     * Plugin setup runs before the platform's onCreate, so the activity's own onCreate already
     * sees the swapped package manager, wrapped context, redirected paths and theme. The
     * window-inset adjustment runs afterwards, once onCreate has built the window content.
     */
    @Override
    public void callActivityOnCreate(Activity activity, Bundle bundle) {
        currentActivity = activity;
        ActivityFields.mToken.get(activity);
        // Empties the saved-state bundle before onCreate can read it; see
        // clearBundleParcelledData.
        InstrumentationProxy.clearBundleParcelledData(bundle);
        InstrumentationProxy.fixActivity(activity);
        // Providers are installed through the activity's own class loader. Any failure is ignored
        // so that activity creation continues.
        try {
            ClassLoader loader = activity.getClass().getClassLoader();
            FileProviderUtils.installProviders(loader, false);
        } catch (Throwable e) {
        }
        ProcessHook processHook = ProcessHook.getInstance();
        Context baseContext = activity.getBaseContext();
        if (baseContext != null) {
            // The process name is resolved once and cached in ProcessHook.currentProcess, so later
            // creates skip the lookup.
            String processName = ProcessHook.currentProcess;
            if (processName == null) {
                processName = StringUtils3.currentProcessName("");
                ProcessHook.currentProcess = processName;
            }
            // The base context is wrapped only in the plugin's own process or for the shell type
            // tested here. A context that is already a PluginContextWrapper is skipped, so repeat
            // creates never wrap twice. A failed reflective set leaves the original base context
            // in place.
            if (((processName != null && processName.equals(CRuntime.plugPackage)) || ShellDetector.shellType == 11) && !(baseContext instanceof PluginContextWrapper)) {
                try {
                    ContextWrapperFields.mBase.set(activity, PluginContextWrapper.wrap(baseContext));
                } catch (Throwable e) {
                }
            }
        }
        // The underlying context implementation has its paths redirected for the activity's
        // package. It also supplies the application info used for the task icon below.
        Context contextImpl = (Context) ContextImplFields.getImpl.invoke(baseContext);
        ProcessHook.redirectPaths(contextImpl, activity.getPackageName());
        ActivityInfo info = (ActivityInfo) ActivityFields.mActivityInfo.get(activity);
        // A theme of 0 means the ActivityInfo names no theme, so the activity keeps the theme it
        // already has.
        if (info != null) {
            int theme = info.theme;
            if (theme != 0) {
                activity.setTheme(theme);
            }
        }
        // When the window style asks to show the wallpaper, the current wallpaper drawable becomes
        // the window background. A failure while reading the wallpaper is ignored, and the typed
        // array is recycled afterwards.
        TypedArray typedArray = activity.obtainStyledAttributes(AttributeIds.Window.get());
        if (typedArray != null) {
            if (typedArray.getBoolean(AttributeIds.Window_windowShowWallpaper.get(), false)) {
                try {
                    activity.getWindow().setBackgroundDrawable(WallpaperManager.getInstance(activity).getDrawable());
                } catch (Exception e) {
                }
            }
            typedArray.recycle();
        }
        // The started flag is flipped by the first activity created in this process.
        if (!processHook.started) {
            processHook.started = true;
            activity.getComponentName();
        }
        // Records are keyed by the activity token. When one exists, it is bound to this instance,
        // its ActivityInfo and the creation time in milliseconds. callActivityOnResume later reads
        // the record back by the same token to find the activity it starts the lock screen from.
        StubActivityRecord stubActivityRecord = processHook.activityRecords.get(ActivityFields.mToken.get(activity));
        if (stubActivityRecord != null) {
            stubActivityRecord.activity = activity;
            stubActivityRecord.activityInfo = info;
            stubActivityRecord.launchTime = System.currentTimeMillis();
        }
        Intent intent = activity.getIntent();
        PackageItemInfo applicationInfo = contextImpl.getApplicationInfo();
        // Only task-root activities set their recents entry. The application icon is used directly
        // when it is a BitmapDrawable and is drawn into a bitmap otherwise, then passed with a
        // null label, so no label is set here. Errors are logged and creation goes on.
        if (intent != null && activity.isTaskRoot()) {
            try {
                Drawable icon = applicationInfo.loadIcon(activity.getPackageManager());
                Bitmap bitmap = null;
                if (icon != null) {
                    if (icon instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) icon).getBitmap();
                    } else {
                        bitmap = ViewFinder.drawableToBitmap(icon, activity.getBaseContext());
                    }
                }
                activity.setTaskDescription(new ActivityManager.TaskDescription(null, bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Platform handling, including the activity's own onCreate, starts only after all the
        // setup above.
        original.callActivityOnCreate(activity, bundle);
        try {
            // On API level 36 and later, and only in the plugin process, the translucent bar flags
            // are cleared and the decor view is made to fit system windows. A DeferredViewAction
            // is then posted to the decor view so it runs on a later main-loop turn. Any failure
            // is swallowed because the activity is already created.
            if (CRuntime.sdkInt >= 36 && packageName.equals(CRuntime.plugPackage)) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                decorView.setFitsSystemWindows(true);
                AndroidVersionCompat.restoreSystemWindowsFit(window);
                decorView.post(new DeferredViewAction(decorView, (byte) 2));
            }
        } catch (Exception e) {
        }
    }

    /**
     * The persistable variant only clears the bundle and fixes the package manager before
     * delegating. It skips the context wrapping, theme, record and task-icon setup that the
     * two-argument variant performs.
     */
    @Override
    public void callActivityOnCreate(Activity activity, Bundle bundle, PersistableBundle persistentState) {
        currentActivity = activity;
        ActivityFields.mToken.get(activity);
        InstrumentationProxy.clearBundleParcelledData(bundle);
        InstrumentationProxy.fixActivity(activity);
        original.callActivityOnCreate(activity, bundle, persistentState);
    }

    /**
     * Monitors live in the wrapped instance, so add, check, wait and remove calls must all reach
     * that same object for hits to be counted.
     */
    @Override
    public void addMonitor(ActivityMonitor activityMonitor) {
        this.original.addMonitor(activityMonitor);
    }


    @Override
    public ActivityMonitor addMonitor(IntentFilter intentFilter, Instrumentation.ActivityResult activityResult, boolean block) {
        return original.addMonitor(intentFilter, activityResult, block);
    }

    @Override
    public ActivityMonitor addMonitor(String cls, Instrumentation.ActivityResult activityResult, boolean block) {
        return original.addMonitor(cls, activityResult, block);
    }

    @Override
    public boolean checkMonitorHit(ActivityMonitor activityMonitor, int minHits) {
        return original.checkMonitorHit(activityMonitor, minHits);
    }

    // Replaces the bundle's parcelled data with an empty parcel so that it is not unparcelled with a foreign class loader
    public static void clearBundleParcelledData(Bundle bundle) {
        try {
            // Nothing happens for a null bundle or when VersionUtils reports that bundle parcels
            // need no treatment. The replacement parcel holds a single int 0, rewound to the
            // start. The platform reads that int back as an entry count of zero, so the bundle
            // unparcels as empty and any saved state in it is dropped.
            if (!(bundle == null || VersionUtils.isBundleParcelSafe())) {
                Parcel emptyParcel = Parcel.obtain();
                emptyParcel.writeInt(0);
                emptyParcel.setDataPosition(0);
                // The reflective accessor that resolved is used, BaseBundleFields first and
                // BundleCompat otherwise. The old parcel is recycled before the empty one is set
                // in its place.
                if (BaseBundleFields.TYPE != null) {
                    Parcel parcel = (Parcel) BaseBundleFields.mParcelledData.get(bundle);
                    if (parcel != null) {
                        parcel.recycle();
                    }
                    BaseBundleFields.mParcelledData.set(bundle, emptyParcel);
                } else if (BundleCompat.TYPE != null) {
                    Parcel parcel2 = (Parcel) BundleCompat.mParcelledData.get(bundle);
                    if (parcel2 != null) {
                        parcel2.recycle();
                    }
                    BundleCompat.mParcelledData.set(bundle, emptyParcel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwarded unchanged; the proxy adds nothing to UI automation, idle waiting or synchronous
     * starts.
     */
    @Override
    public UiAutomation getUiAutomation() {
        return original.getUiAutomation();
    }

    @Override
    public UiAutomation getUiAutomation(int flags) {
        return original.getUiAutomation(flags);
    }

    @Override
    public void waitForIdle(Runnable runnable) {
        original.waitForIdle(runnable);
    }

    @Override
    public void waitForIdleSync() {
        original.waitForIdleSync();
    }

    @Override
    public void runOnMainSync(Runnable runnable) {
        original.runOnMainSync(runnable);
    }

    @Override
    public Activity startActivitySync(Intent intent) {
        return original.startActivitySync(intent);
    }

    /**
     * Each overload passes its arguments, with requestCode boxed, to the method of the same name
     * on original through Reflect, so overloads absent from the public SDK still reach the
     * platform implementation. Any failure is logged and yields null, which the calling code
     * receives as no immediate result rather than as an exception.
     */
    public Instrumentation.ActivityResult execStartActivity(Context context, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode) {
        try {
            return (Instrumentation.ActivityResult) Reflect.on(original).call("execStartActivity", context, contextThread, token, target, intent, Integer.valueOf(requestCode)).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The Fragment-target overload uses the same reflective forwarding and the same
     * null-on-failure rule as the Activity one above.
     */
    public Instrumentation.ActivityResult execStartActivity(Context context, IBinder contextThread, IBinder token, Fragment target, Intent intent, int requestCode) {
        try {
            return (Instrumentation.ActivityResult) Reflect.on(original).call("execStartActivity", context, contextThread, token, target, intent, Integer.valueOf(requestCode)).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The String-target overload carries options; the target string is passed along unchanged.
     */
    @Override
    public Instrumentation.ActivityResult execStartActivity(Context context, IBinder contextThread, IBinder token, String target, Intent intent, int requestCode, Bundle options) {
        try {
            return (Instrumentation.ActivityResult) Reflect.on(original).call("execStartActivity", context, contextThread, token, target, intent, Integer.valueOf(requestCode), options).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Instrumentation.ActivityResult execStartActivity(Context context, IBinder contextThread, IBinder token, Fragment target, Intent intent, int requestCode, Bundle options) {
        try {
            return (Instrumentation.ActivityResult) Reflect.on(original).call("execStartActivity", context, contextThread, token, target, intent, Integer.valueOf(requestCode), options).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Instrumentation.ActivityResult execStartActivity(Context context, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
        try {
            return (Instrumentation.ActivityResult) Reflect.on(original).call("execStartActivity", context, contextThread, token, target, intent, Integer.valueOf(requestCode), options).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This overload forwards the UserHandle together with the other arguments, under the same
     * failure rule.
     */
    public Instrumentation.ActivityResult execStartActivity(Context context, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options, UserHandle user) {
        try {
            return (Instrumentation.ActivityResult) Reflect.on(original).call("execStartActivity", context, contextThread, token, target, intent, Integer.valueOf(requestCode), options, user).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onStart() {
        original.onStart();
    }

    /**
     * Logs every exception before asking the wrapped instance. Its answer, where true means
     * handled, decides whether the platform continues or lets the exception crash the process.
     */
    @Override
    public boolean onException(Object obj, Throwable th) {
        th.printStackTrace();
        return original.onException(obj, th);
    }

    @Override
    public void sendStatus(int resultCode, Bundle results) {
        original.sendStatus(resultCode, results);
    }

    @Override
    public void finish(int resultCode, Bundle results) {
        original.finish(resultCode, results);
    }

    @Override
    public void setAutomaticPerformanceSnapshots() {
        original.setAutomaticPerformanceSnapshots();
    }

    @Override
    public void startPerformanceSnapshot() {
        original.startPerformanceSnapshot();
    }

    @Override
    public void endPerformanceSnapshot() {
        original.endPerformanceSnapshot();
    }

    @Override
    public void onCreate(Bundle bundle) {
        original.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        original.onDestroy();
    }

    @Override
    public void start() {
        original.start();
    }

    /**
     * When creation fails for the one class name checked below, creation is retried with the
     * replacement name through the same loader. If the retry also fails, its error is dropped and
     * the first exception is rethrown, so the caller sees the original cause.
     */
    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        try {
            return original.newActivity(cl, className, intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Fall back to the microG replacement of the location settings checker
            if ("com.google.android.location.settings.LocationSettingsCheckerActivity".equals(className)) {
                try {
                    return original.newActivity(cl, "org.microg.gms.location.settings.LocationSettingsCheckerActivity", intent);
                } catch (Exception error) {
                }
            }
            throw e;
        }
    }

    @Override
    public Application newApplication(ClassLoader loader, String oldApplicationIndo, Context context) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        Objects.toString(loader);
        return original.newApplication(loader, oldApplicationIndo, context);
    }

    @Override
    public void callApplicationOnCreate(Application application) {
        original.callApplicationOnCreate(application);
    }

    /**
     * Same fallback as the string variant, but the replacement class is loaded with Class.forName,
     * without initialization, through the failing class's own loader. A null class skips the
     * fallback, and the first exception is rethrown.
     */
    @Override
    public Activity newActivity(Class<?> cl, Context context, IBinder iBinder, Application application, Intent intent, ActivityInfo activityInfo, CharSequence title, Activity parent, String id, Object lastNonConfigurationInstance) throws InstantiationException, IllegalAccessException {
        try {
            return original.newActivity(cl, context, iBinder, application, intent, activityInfo, title, parent, id, lastNonConfigurationInstance);
        } catch (Exception e) {
            e.printStackTrace();
            // Fall back to the microG replacement of the location settings checker
            if (cl != null && cl.getCanonicalName().equals("com.google.android.location.settings.LocationSettingsCheckerActivity")) {
                try {
                    cl = Class.forName("org.microg.gms.location.settings.LocationSettingsCheckerActivity", false, cl.getClassLoader());
                    return original.newActivity(cl, context, iBinder, application, intent, activityInfo, title, parent, id, lastNonConfigurationInstance);
                } catch (Exception e1) {
                }
            }
            throw e;
        }
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        ActivityFields.mToken.get(activity);
        original.callActivityOnNewIntent(activity, intent);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        original.callActivityOnStart(activity);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle bundle) {
        ActivityFields.mToken.get(activity);
        original.callActivityOnRestoreInstanceState(activity, bundle);
    }

    @Override
    public void callActivityOnRestoreInstanceState(@NonNull Activity activity, @Nullable Bundle bundle, @Nullable PersistableBundle persistentState) {
        ActivityFields.mToken.get(activity);
        super.callActivityOnRestoreInstanceState(activity, bundle, persistentState);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        ActivityFields.mToken.get(activity);
        original.callActivityOnRestart(activity);
    }

    @Override
    public void callActivityOnUserLeaving(Activity activity) {
        original.callActivityOnUserLeaving(activity);
    }

    /**
     * After the platform stop, if this activity is still the one recorded as current, the
     * CActivityManager service is asked to force-stop CRuntime.plugPackage for
     * CRuntime.rangeStart. Because currentActivity is set on create and resume, this fires only
     * when the most recently created or resumed activity stops; stopping an older activity does
     * nothing extra. Only RemoteException is caught here.
     */
    @Override
    public void callActivityOnStop(Activity activity) {
        ActivityFields.mToken.get(activity);
        original.callActivityOnStop(activity);
        ProcessHook processHook = ProcessHook.getInstance();
        try {
            Activity topActivity = get().getTopActivity();
            if (topActivity != null && topActivity == activity) {
                CActivityManager.get().getService().forceStop(CRuntime.rangeStart, CRuntime.plugPackage);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle bundle) {
        original.callActivityOnSaveInstanceState(activity, bundle);
    }

    @Override
    public void callActivityOnSaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle, @NonNull PersistableBundle persistentState) {
        original.callActivityOnSaveInstanceState(activity, bundle, persistentState);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        ActivityFields.mToken.get(activity);
        if (currentActivity == activity) {
            currentActivity.getWindow().getDecorView().getWidth();
            currentActivity.getWindow().getDecorView().getHeight();
        }
        original.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnPictureInPictureRequested(@NonNull Activity activity) {
        super.callActivityOnPictureInPictureRequested(activity);
    }

    /**
     * The resume is forwarded first, then the activity becomes currentActivity for stop and
     * task-id queries. The record is found by this activity's token, the same key
     * callActivityOnCreate used.
     */
    @Override
    public void callActivityOnResume(Activity activity) {
        currentActivity = activity;
        original.callActivityOnResume(activity);
        ProcessHook processHook = ProcessHook.getInstance();
        IBinder iBinder = ActivityFields.mToken.get(activity);
        StubActivityRecord stubActivityRecord = null;
        if (iBinder != null) {
            stubActivityRecord = processHook.activityRecords.get(iBinder);
        }
        try {
            // If the service reports CRuntime.plugPackage as locked for CRuntime.rangeStart,
            // PluginSafeActivity from the host package CRuntime.packageName is started with isLock
            // set to true. It is started from the recorded activity, not necessarily the one
            // resuming. No lock screen starts when there is no record or its activity was never
            // bound in callActivityOnCreate.
            if (CActivityManager.get().getService().isAppLocked(CRuntime.rangeStart, CRuntime.plugPackage)) {
                if (stubActivityRecord != null) {
                    Activity activity2 = stubActivityRecord.activity;
                    if (activity2 != null) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(CRuntime.packageName, PluginSafeActivity.class.getCanonicalName()));
                        intent.putExtra("isLock", true);
                        activity2.startActivity(intent);
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        int mode = AppConstants.mode;
        // Runs on every resume. runOnUiThread executes the task at once when called on the main
        // thread, where resume normally arrives, and queues it otherwise.
        activity.runOnUiThread(new ActivityUiTask(activity, (byte) 1));
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle bundle) {
        ActivityFields.mToken.get(activity);
        original.callActivityOnPostCreate(activity, bundle);
    }

    @Override
    public void callActivityOnPostCreate(@NonNull Activity activity, @Nullable Bundle bundle, @Nullable PersistableBundle persistentState) {
        ActivityFields.mToken.get(activity);
        original.callActivityOnPostCreate(activity, bundle, persistentState);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        ActivityFields.mToken.get(activity);
        original.callActivityOnDestroy(activity);
    }

    @Override
    public ComponentName getComponentName() {
        return original.getComponentName();
    }

    @Override
    public Context getContext() {
        return original.getContext();
    }

    @Override
    public String getProcessName() {
        return original.getProcessName();
    }

    @Override
    public boolean isProfiling() {
        return original.isProfiling();
    }

    @Override
    public void startProfiling() {
        original.startProfiling();
    }

    @Override
    public void stopProfiling() {
        original.stopProfiling();
    }

    @Override
    public void setInTouchMode(boolean inTouch) {
        original.setInTouchMode(inTouch);
    }

    @Override
    public Activity waitForMonitor(ActivityMonitor monitor) {
        return original.waitForMonitor(monitor);
    }

    @Override
    public Activity waitForMonitorWithTimeout(ActivityMonitor monitor, long timeOut) {
        return original.waitForMonitorWithTimeout(monitor, timeOut);
    }

    @Override
    public void removeMonitor(ActivityMonitor monitor) {
        original.removeMonitor(monitor);
    }

    @Override
    public boolean invokeMenuActionSync(Activity targetActivity, int id, int flag) {
        return original.invokeMenuActionSync(targetActivity, id, flag);
    }

    @Override
    public boolean invokeContextMenuAction(Activity targetActivity, int id, int flag) {
        return original.invokeContextMenuAction(targetActivity, id, flag);
    }

    @Override
    public void sendStringSync(String text) {
        original.sendStringSync(text);
    }

    @Override
    public void sendKeySync(KeyEvent event) {
        original.sendKeySync(event);
    }

    @Override
    public void sendKeyDownUpSync(int key) {
        original.sendKeyDownUpSync(key);
    }

    @Override
    public void sendCharacterSync(int keyCode) {
        original.sendCharacterSync(keyCode);
    }

    @Override
    public void sendPointerSync(MotionEvent event) {
        original.sendPointerSync(event);
    }

    @Override
    public void sendTrackballEventSync(MotionEvent event) {
        original.sendTrackballEventSync(event);
    }

    @Override
    public Context getTargetContext() {
        return original.getTargetContext();
    }

    @Override
    public void startAllocCounting() {
        original.startAllocCounting();
    }

    @Override
    public void stopAllocCounting() {
        original.stopAllocCounting();
    }

    @Override
    public Bundle getAllocCounts() {
        return original.getAllocCounts();
    }

    @Override
    public Bundle getBinderCounts() {
        return original.getBinderCounts();
    }

    /**
     * Returns the task id of currentActivity, or -1 when no activity has been created or resumed
     * through this proxy.
     */
    public int getActivityTaskId() {
        Activity activity = currentActivity;
        if (activity != null) {
            return activity.getTaskId();
        }
        return -1;
    }

    /**
     * Returns the most recently created or resumed activity, which is not necessarily still
     * visible or alive.
     */
    public Activity getTopActivity() {
        return currentActivity;
    }

    /**
     * Looks the token up in the activity thread's mActivities map and returns the activity from
     * its client record, or null when the token is unknown.
     */
    public static Activity findActivityByToken(IBinder token) {
        Object activityClientRecord = ((Map) ActivityThreadReflection.mActivities.get(CRuntime.activityThread)).get(token);
        if (activityClientRecord != null) {
            return ActivityThreadReflection.ActivityClientRecord.activity.get(activityClientRecord);
        }
        return null;
    }

    /**
     * Points each Bundle, and the extras of each Intent, at this class's loader so that later
     * unparcelling resolves classes through it. Nulls and other types are passed over, and a null
     * array does nothing.
     */
    public static void setClassLoader(Object... objArr) {
        if (objArr != null) {
            ClassLoader hookClassLoader = InstrumentationProxy.class.getClassLoader();
            for (Object obj : objArr) {
                if (obj instanceof Bundle) {
                    ((Bundle) obj).setClassLoader(hookClassLoader);
                } else if (obj instanceof Intent) {
                    ((Intent) obj).setExtrasClassLoader(hookClassLoader);
                }
            }
        }
    }

    /**
     * Asks the platform for the single top running task and returns false when none is reported or
     * it has no top activity. Otherwise the task id, read from the field chosen by
     * VersionUtils.hasTaskIdField(), is passed to the service's hasTask and the answer is
     * inverted: an id the service knows gives false and an unknown id gives true. If the service
     * call throws, the flag stays false and the method answers true.
     */
    public static boolean isApplicationInBackground(Context context) {
        List<android.app.ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        android.app.ActivityManager.RunningTaskInfo topTask = tasks.get(0);
        if (topTask.topActivity == null) {
            return false;
        }
        int taskId;
        if (VersionUtils.hasTaskIdField()) {
            taskId = topTask.taskId;
        } else {
            taskId = topTask.id;
        }
        ServiceConnector<ActivityManagerInterface> proxy = ProcessHook.getInstance();
        boolean isInForeground = false;
        try {
            isInForeground = CActivityManager.get().getService().hasTask(taskId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !isInForeground;
    }

    public void onEnterAnimationComplete() {

    }

    /**
     * Acts only when VersionUtils reports picture-in-picture support. Below Android O, or if
     * isDebugMode() throws, the flag stays false and nothing more happens. Otherwise, when
     * isDebugMode() returns true and the activity found for token is currentActivity,
     * setDebugMode(false) is sent, and a failure of that call is only logged.
     */
    public void onPipFinish(IBinder token) {
        if (VersionUtils.supportsPictureInPicture()) {
            ServiceConnector<ActivityManagerInterface> p = ProcessHook.getInstance();
            boolean isInPipMode = false;
            try {
                if (CRuntime.sdkInt >= Build.VERSION_CODES.O) {
                    isInPipMode = CActivityManager.get().getService().isDebugMode();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isInPipMode) {
                Activity pipActivity = findActivityByToken(token);
                if (currentActivity != null && pipActivity != null && currentActivity == pipActivity) {
                    ServiceConnector<ActivityManagerInterface> proxy = ProcessHook.getInstance();
                    try {
                        CActivityManager.get().getService().setDebugMode(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Called on every create, in both variants, before the platform's onCreate. The two parts sit
     * in separate try blocks, so a failed package-manager swap does not stop the window-style
     * handling.
     */
    @SuppressLint("MissingPermission")
    public static void fixActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            PackageManager pm = activity.getPackageManager();
            if (PackageManagerFields.mPM != null) {
                IInterface iPackageManagerSource = (IInterface) PackageManagerFields.mPM.get(pm);
                // The activity's PackageManager gets IPackageManagerProxy's default proxy as its
                // mPM interface. This is skipped when the current interface is null, is already
                // backed by an IBinderImpl (which keeps repeated calls from rewrapping), or when
                // no proxy instance exists.
                if (!(iPackageManagerSource == null || (iPackageManagerSource.asBinder() instanceof IBinderImpl) || IPackageManagerProxy.getInstance() == null)) {
                    iPackageManagerSource.asBinder();
                    IPackageManagerProxy.getInstance().getDefaultProxy().asBinder();
                    PackageManagerFields.mPM.set(pm, IPackageManagerProxy.getInstance().getDefaultProxy());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A window style that shows the wallpaper gets it as background, and a fullscreen
            // window style queues a VipOfferDialogRunnable through runOnUiThread. Any throwable
            // raised here is logged and not passed on to the caller.
            TypedArray typedArray = activity.obtainStyledAttributes(AttributeIds.Window.get());
            if (typedArray != null) {
                if (typedArray.getBoolean(AttributeIds.Window_windowShowWallpaper.get(), false)) {
                    activity.getWindow().setBackgroundDrawable(WallpaperManager.getInstance(activity).getDrawable());
                }
                if (typedArray.getBoolean(AttributeIds.Window_windowFullscreen.get(), false)) {
                    activity.runOnUiThread(new VipOfferDialogRunnable(activity, (byte) 1));
                }
                typedArray.recycle();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
