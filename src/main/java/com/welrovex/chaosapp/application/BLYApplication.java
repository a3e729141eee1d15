/*
 * Sets up the application for each of its processes. attachBaseContext stores the singleton and
 * runs the t53 installation, which is logged as MultiDex. It then records device, package and
 * process facts in CRuntime, classifies the process by name and adjusts framework fields through
 * reflection. It also derives the CStub authorities from the package name and resolves
 * processIndex. onCreate opens databases in every process except type 2. In the main process it
 * also starts messaging, remote config, activity tracking and the app-open ad manager; in the
 * ":hs" process it reloads the resource cache index. onStart and onStop, as a process lifecycle
 * observer, decide whether an app-open ad is shown on return to the foreground.
 */
package com.welrovex.chaosapp.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.jni.CNative;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.VMRuntimeHolder;
import unnamed.bi1;
import unnamed.ResUpdateUtil;
import unnamed.AppOpenAdManager;
import unnamed.SyncBatchTask;
import unnamed.SharedState;
import unnamed.HelperUtils;
import unnamed.VersionUtils;
import unnamed.DatabaseHolder;
import unnamed.AppOpenAdCallback;
import unnamed.AppConfig;
import unnamed.ConsentManager;
import unnamed.ActivityThreadReflection;
import unnamed.CompleteListener;
import unnamed.jh1;
import unnamed.ActivityTracker;
import unnamed.ReceiverHolder;
import com.daldato.cloneapp.jifen.JiFenDBManager;
import unnamed.SplashHolder;
import unnamed.BinderProxyMapRef;
import unnamed.GoogleServicesFilter;
import unnamed.FieldAccessor;
import unnamed.MethodInvoker;
import unnamed.MultiTypeHolder;
import unnamed.ApplicationInfoReflection;
import unnamed.StaticFieldAccessor;
import unnamed.t53;
import unnamed.DatabaseOpenHelper;
import unnamed.ConfigFetchCallable;
import unnamed.vh1;
import unnamed.ObjectReflector;
import unnamed.vw3;
import unnamed.PackageInfoHolder;
import unnamed.ResourceConfigHolder;
import unnamed.WhiteListArrayHolder;
import com.welrovex.chaos.os.CStub;
import unnamed.LanguageUtils;
import unnamed.WhiteListHolder;
import unnamed.UninitializedValue;

public class BLYApplication extends Application implements DefaultLifecycleObserver {
    /**
     * Assigned in both attachBaseContext and onCreate; the three getters return null until
     * attachBaseContext has run.
     */
    public static BLYApplication instance;

    public static android.content.Context getContext() {
        return instance;
    }

    public static BLYApplication getInstance() {
        return instance;
    }

    public static BLYApplication getApp() {
        return instance;
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        instance = this;
        HashSet installedApks = t53.a;
        Log.i("MultiDex", "Installing application");
        multiDex: {
            // When t53.b is true nothing is installed. Otherwise a missing ApplicationInfo skips
            // the step, while any failure during t53.b(...) is rethrown as a RuntimeException,
            // which stops startup.
            if (t53.b) {
                Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
            } else {
                try {
                    ApplicationInfo applicationInfo;
                    try {
                        applicationInfo = getApplicationInfo();
                    } catch (RuntimeException e) {
                        Log.w("MultiDex",
                                "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                                e);
                        applicationInfo = null;
                    }
                    if (applicationInfo == null) {
                        Log.i("MultiDex",
                                "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                        // Leaves the labeled block and skips only the "install done" log; the rest
                        // of attachBaseContext still runs.
                        break multiDex;
                    }
                    t53.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                } catch (Exception e) {
                    Log.e("MultiDex", "MultiDex installation failure", e);
                    throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
                }
                Log.i("MultiDex", "install done");
            }
        }
        CRuntime.manufacturer = Build.MANUFACTURER;
        CRuntime.brand = Build.BRAND;
        CRuntime.model = Build.MODEL;
        // Model first, then manufacturer: model "X1" from manufacturer "Maker" gives "X1,Maker".
        CRuntime.deviceInfo = CRuntime.model + "," + CRuntime.manufacturer;
        CRuntime.sdkInt = Build.VERSION.SDK_INT;
        if (VersionUtils.isAtLeastQ()) {
            int previewSdkInt = Build.VERSION.PREVIEW_SDK_INT;
        }
        String display = Build.DISPLAY;
        CRuntime.uid = android.os.Process.myUid();
        CRuntime.context = CRuntime.appContext = this;
        // -1: main process, -2: helper process, -3: not found, otherwise the plugin process number
        int processIndex = -2;
        if (VersionUtils.isAtLeastP()) {
            // Runs on P and later, ahead of the reflective ActivityThread calls below; an
            // exception from the kill call is only printed.
            CNative.processHiddenApi();
            try {
                android.os.Process.killProcess(-2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CRuntime.activityThread = ActivityThreadReflection.currentActivityThread.invoke();
        CRuntime.packageName = getPackageName();
        android.os.Process.myPid();
        CRuntime.processName = (String) ActivityThreadReflection.getProcessName.invoke(CRuntime.activityThread);
        // 3: main process, 1: helper (":hs") process, 2: plugin (":p") process
        if (CRuntime.processName.equals(CRuntime.packageName)) {
            CRuntime.processType = 3;
        } else if (CRuntime.processName.equals(CRuntime.packageName + ":hs")) {
            CRuntime.processType = 1;
        } else if (CRuntime.processName.startsWith(CRuntime.packageName + ":p")) {
            CRuntime.processType = 2;
        }
        // Called only after processName and processType have been filled in.
        CRuntime.init();
        CRuntime.is64Bit = false;
        // From Q on the public API answers. Older releases use reflection on VMRuntime, and
        // is64Bit stays false when that accessor could not be resolved.
        if (VersionUtils.isAtLeastQ()) {
            CRuntime.is64Bit = android.os.Process.is64Bit();
        } else {
            MethodInvoker is64Bit = VMRuntimeHolder.is64Bit;
            if (is64Bit != null) {
                CRuntime.is64Bit = (Boolean) is64Bit.invoke(VMRuntimeHolder.getRuntime.invoke());
            }
        }
        PackageManager packageManager = getPackageManager();
        // If the package lookup fails, the exception is printed and targetSdkVersion, versionCode
        // and gids keep their previous values.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(CRuntime.packageName, 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            CRuntime.targetSdkVersion = applicationInfo.targetSdkVersion;
            CRuntime.versionCode = packageInfo.versionCode;
            applicationInfo.loadLabel(packageManager).toString();
            FieldAccessor primaryCpuAbi = ApplicationInfoReflection.primaryCpuAbi;
            if (primaryCpuAbi != null) {
                String primaryAbi = (String) primaryCpuAbi.get(packageInfo.applicationInfo);
            }
            CRuntime.gids = packageInfo.gids;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Add the host package to the receiver whitelist of the loaded package's receiver resource
        Integer whiteListKey = 0;
        // The field layout differs by release. On R and later it is a map of lists keyed by 0, and
        // the list is created when absent. From O to Q it is a list, replaced by a new one with
        // the host first and the old entries after it. Before O it is an array copied with the
        // host appended; if that field accessor is missing, mResourceConfig is set to null. Each
        // run adds the host again without checking for duplicates.
        if (ReceiverHolder.mReceiverResource != null) {
            Object loadedApk = PackageInfoHolder.mPackageInfo.get(CRuntime.context);
            String hostPackage = CRuntime.packageName;
            if (loadedApk != null) {
                FieldAccessor mReceiverResource = ReceiverHolder.mReceiverResource;
                if (mReceiverResource != null) {
                    Object receiverResource = mReceiverResource.get(loadedApk);
                    if (receiverResource != null) {
                        if (VersionUtils.isAtLeastR()) {
                            Map whiteListMap = (Map) new ObjectReflector(receiverResource).field("mWhiteListMap").target;
                            if (whiteListMap != null) {
                                List whiteList = (List) whiteListMap.get(whiteListKey);
                                if (whiteList == null) {
                                    whiteList = new ArrayList();
                                    whiteListMap.put(whiteListKey, whiteList);
                                }
                                whiteList.add(hostPackage);
                            }
                        } else if (VersionUtils.isAtLeastO()) {
                            FieldAccessor mWhiteList = WhiteListHolder.mWhiteList;
                            if (mWhiteList != null) {
                                List oldWhiteList = (List) mWhiteList.get(receiverResource);
                                ArrayList newWhiteList = new ArrayList();
                                newWhiteList.add(hostPackage);
                                if (oldWhiteList != null) {
                                    newWhiteList.addAll(oldWhiteList);
                                }
                                WhiteListHolder.mWhiteList.set(receiverResource, newWhiteList);
                            }
                        } else {
                            FieldAccessor mWhiteList = WhiteListArrayHolder.mWhiteList;
                            if (mWhiteList != null) {
                                String[] oldWhiteList = (String[]) mWhiteList.get(receiverResource);
                                LinkedList newWhiteList = new LinkedList();
                                Collections.addAll(newWhiteList, oldWhiteList);
                                newWhiteList.add(hostPackage);
                                WhiteListArrayHolder.mWhiteList.set(receiverResource,
                                        (String[]) newWhiteList.toArray(new String[newWhiteList.size()]));
                            } else {
                                FieldAccessor mResourceConfig = ResourceConfigHolder.mResourceConfig;
                                if (mResourceConfig != null) {
                                    mResourceConfig.set(receiverResource, null);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Both lookups discard their results, and exceptions are swallowed so startup goes on.
        try {
            ((TelephonyManager) getSystemService("phone")).getDeviceId();
        } catch (Exception e) {
        }
        try {
            Settings.Secure.getString(getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All authorities are built from the package name: package "a.b" gives
        // "a.b.chaos.service.ServiceProvider" and the prefix "a.b.plugin_provider_".
        String hostPackage = CRuntime.packageName;
        String previousServiceProvider = CStub.serviceProviderAuthority;
        CStub.serviceProviderAuthority = hostPackage + ".chaos.service.ServiceProvider";
        CStub.pluginProviderPrefix = hostPackage + ".plugin_provider_";
        CStub.innerProviderProxyAuthority = hostPackage + ".host.InnerProviderProxy";
        CStub.emptyProviderProxyAuthority = hostPackage + ".host.EmptyProviderProxy";
        CStub.fileProviderAuthority = hostPackage + ".host.fileprovider";
        StaticFieldAccessor crashAtSize = BinderProxyMapRef.CRASH_AT_SIZE;
        // Raises the limit to at least 100000 and never lowers it. A value of 20000 becomes
        // 100000, 150000 is kept, and a null value or missing accessor changes nothing.
        if (crashAtSize != null) {
            Integer size = (Integer) crashAtSize.get();
            if (size != null && size.intValue() < 100000) {
                BinderProxyMapRef.CRASH_AT_SIZE.set(100000);
            }
        }
        // The manufacturer test ignores case. The brand query is tried first, and the
        // class-presence probe runs only if that did not set the flag; any reflection failure
        // leaves isHarmonyOs false.
        if (CRuntime.manufacturer.equalsIgnoreCase("HUAWEI") || CRuntime.manufacturer.equalsIgnoreCase("HONOR")
                || CRuntime.manufacturer.equalsIgnoreCase("Tianyi")) {
            try {
                Class buildEx = Class.forName("com.huawei.system.BuildEx");
                CRuntime.isHarmonyOs = "harmony".equals(buildEx.getMethod("getOsBrand", null).invoke(buildEx, null));
            } catch (Exception e) {
            }
            if (!CRuntime.isHarmonyOs) {
                Class harmonyApplication = null;
                try {
                    harmonyApplication = Class.forName("ohos.abilityshell.HarmonyApplication");
                } catch (Exception e) {
                }
                if (harmonyApplication != null) {
                    CRuntime.isHarmonyOs = true;
                }
            }
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) CRuntime.context
                .getSystemService("activity")).getRunningAppProcesses();
        // Scans for the entry whose pid is ours. A ":hs" name keeps -2, a ":p" name yields its
        // numeric suffix (":p3" gives 3) and the package name yields -1. A suffix that fails to
        // parse is printed and the scan continues. No match or a null list falls through to -3.
        processLookup: {
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                    if (info.pid == android.os.Process.myPid()) {
                        if (info.processName.equals(CRuntime.packageName + ":hs")) {
                            break processLookup;
                        }
                        boolean startsWith = info.processName.startsWith(CRuntime.packageName + ":p");
                        String processName = info.processName;
                        if (startsWith) {
                            try {
                                processIndex = Integer.parseInt(processName.substring((CRuntime.packageName + ":p").length()));
                                break processLookup;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (processName.equals(CRuntime.packageName)) {
                            processIndex = -1;
                            break processLookup;
                        }
                    }
                }
            }
            processIndex = -3;
        }
        CRuntime.processIndex = processIndex;
        boolean atLeastGmsCore = GoogleServicesFilter.forceGms;
    }

    @Override
    public final void onCreate() {
        // Set again before super.onCreate, so getters are valid during the rest of creation.
        instance = this;
        super.onCreate();
        // Every process except type 2 opens three databases: "cloneapp.db" at version 5,
        // "independ.db" at version 1 through a lazily created MultiTypeHolder, and the SharedState
        // helper.
        if (CRuntime.processType != 2) {
            LanguageUtils.getSupportLanguage(this, LanguageUtils.getLocal(this));
            DatabaseHolder databaseHolder = DatabaseHolder.getInstance(this);
            databaseHolder.database = new DatabaseOpenHelper((Context) databaseHolder.context, "cloneapp.db", null, 5,
                    (byte) 2).getWritableDatabase();
            MultiTypeHolder multiTypeHolder = MultiTypeHolder.instance;
            if (multiTypeHolder == null) {
                multiTypeHolder = new MultiTypeHolder((byte) 9, false);
                multiTypeHolder.primary = null;
                multiTypeHolder.secondary = this;
                MultiTypeHolder.instance = multiTypeHolder;
            }
            multiTypeHolder.primary = new DatabaseOpenHelper((Context) multiTypeHolder.secondary,
                    "independ.db", null, 1, (byte) 3).getWritableDatabase();
            SharedState es = SharedState.getContextInstance(this);
            es.payload = new DatabaseOpenHelper(es, (Context) es.extra).getWritableDatabase();
        }
        int processType = CRuntime.processType;
        // Main process only. The jh1 instance comes from jh1.f(this); when that is null, jh1.c()
        // is used only if jh1.k is not empty. When an instance exists, a SyncBatchTask runs on the
        // messaging executor with a completion listener. Any Throwable is swallowed so startup
        // continues.
        if (processType == 3) {
            try {
                jh1 firebaseApp = jh1.f(this);
                if (firebaseApp == null) {
                    boolean isEmpty;
                    synchronized (jh1.j) {
                        isEmpty = new ArrayList(jh1.k.values()).isEmpty();
                    }
                    if (!isEmpty) {
                        firebaseApp = jh1.c();
                    }
                }
                if (firebaseApp != null) {
                    FirebaseMessaging messaging;
                    synchronized (FirebaseMessaging.class) {
                        messaging = FirebaseMessaging.getInstance(jh1.c());
                    }
                    TaskCompletionSource source = new TaskCompletionSource();
                    messaging.f.execute(new SyncBatchTask(messaging, source, (byte) 20));
                    source.getTask().addOnCompleteListener(new UninitializedValue((byte) 25));
                }
            } catch (Throwable ignored) {
            }
            // Runs once per process. initialized is set true even on failure, leaving
            // firebaseRemote null, so the attempt is never retried.
            if (!HelperUtils.initialized) {
                try {
                    jh1 firebaseApp = jh1.c();
                    vw3 remoteConfigComponent = (vw3) firebaseApp.b(vw3.class);
                    vh1 remoteConfig = remoteConfigComponent.c();
                    bi1 remoteConfigSettings = new bi1();
                    remoteConfigSettings.a = 7200L;
                    final bi1 settings = new bi1();
                    // The value 7200 is copied into a second bi1, and that copy is what the fetch
                    // task receives.
                    settings.a = remoteConfigSettings.a;
                    Tasks.call(remoteConfig.b, new ConfigFetchCallable(remoteConfig, settings, (byte) 3));
                    remoteConfig.a().addOnCompleteListener(new CompleteListener((byte) 13));
                    HelperUtils.firebaseRemote = remoteConfig;
                    HelperUtils.initialized = true;
                } catch (Throwable ignored2) {
                    HelperUtils.firebaseRemote = null;
                    HelperUtils.initialized = true;
                }
            }
            View splashView = SplashHolder.splashView;
            // The ActivityTracker is registered before the ad manager. The lifecycle observer is
            // added only in the main process, so onStart and onStop fire only there.
            registerActivityLifecycleCallbacks(new ActivityTracker());
            JiFenDBManager.getInstance(this).open();
            AppOpenAdManager appOpenAdManager = AppOpenAdManager.getInstance();
            registerActivityLifecycleCallbacks(appOpenAdManager);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        } else if (processType == 1) {
            // Helper process: reloads the resource cache index and, from P on, gives WebView a
            // data directory suffix named after this process.
            ResUpdateUtil.reloadCacheIndex(this);
            if (VersionUtils.isAtLeastP()) {
                WebView.setDataDirectorySuffix(CRuntime.processName);
            }
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        AppOpenAdManager appOpenAdManager  = AppOpenAdManager.getInstance();
        // A set isAppForeground flag is consumed and skips the ad. Otherwise an ad needs all of
        // these: no load in progress, a live current activity, AppConfig reporting it due, at
        // least 20000 ms since onStop stamped appStartTime, and the interval elapsed since
        // lastAdTime.
        if(appOpenAdManager.isAppForeground){
            appOpenAdManager.isAppForeground = false;
        }else {
            if(!appOpenAdManager.isLoading){
                if(appOpenAdManager.currentActivity != null && !appOpenAdManager.currentActivity.isFinishing()){
                    if(!AppConfig.INSTANCE.isSplashAdDue()){

                    }else if(System.currentTimeMillis() - appOpenAdManager.appStartTime < 20000){

                    }else {
                        long SPLASH_AD_INTERVAL = HelperUtils.getFirebaseLong("SPLASH_AD_INTERVAL");
                        // SPLASH_AD_INTERVAL is in seconds, and 0 falls back to 30000 ms. With 60
                        // the gap is 60000 ms; with the default and lastAdTime 100000, a current
                        // time of 140000 passes because 130000 < 140000.
                        long SPLASH_AD_INTERVAL1 = SPLASH_AD_INTERVAL != 0L ? SPLASH_AD_INTERVAL * 1000L : 30000L;
                        System.currentTimeMillis();
                        System.currentTimeMillis();
                        if(SPLASH_AD_INTERVAL1 + appOpenAdManager.lastAdTime < System.currentTimeMillis()){
                            // Consent is requested first and adsAllowed checked after it.
                            // isLoading is set before showing, so a further onStart skips while
                            // this ad is in progress.
                            ConsentManager.getInstance().requestConsent(appOpenAdManager.currentActivity);
                            if(ConsentManager.getInstance().adsAllowed){
                                appOpenAdManager.isLoading = true;
                                appOpenAdManager.showAppOpenAd(appOpenAdManager.currentActivity, new AppOpenAdCallback(appOpenAdManager));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        AppOpenAdManager appOpenAdManager = AppOpenAdManager.getInstance();
        // Marks when the app left the foreground, which onStart's 20000 ms check measures against.
        appOpenAdManager.appStartTime = System.currentTimeMillis();
    }
}
