package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Window;

import com.welrovex.chaos.os.CBlockSettings;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.android.app.InstrumentationProxy;
import com.welrovex.chaos.plugin.hook.dalvik.system.VMRuntimeHook;
import com.welrovex.chaos.plugin.hook.android.content.pm.IPackageManagerProxy;
import com.welrovex.chaos.plugin.hook.android.content.provider.ProviderProxyFactory;
import com.welrovex.chaos.plugin.hook.jni.CNative;
import com.welrovex.chaos.plugin.hook.thridparty.VendingSupport;
import com.welrovex.chaos.plugin.stub.ActivityStub;
import com.welrovex.chaos.tools.utils.ContextUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class ProcessHook extends ServiceConnector {
    /** Separates the authorities of a provider that declares several. */
    public static final java.util.regex.Pattern AUTHORITY_SEPARATOR = java.util.regex.Pattern.compile(";");
    public static final HashSet shortcutActions = new HashSet();
    static {
        shortcutActions.add("android.intent.action.CREATE_SHORTCUT");
        shortcutActions.add("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcutActions.add("com.android.launcher.action.UNINSTALL_SHORTCUT");
    }

    public static final Pattern semicolonPattern = Pattern.compile(";");
    public static ProcessHook instance;
    public static String currentProcess;
    public Application mainApplication;
    public PackageManager packageManager;
    public long lastResumeTime;
    public Handler mainHandler;
    public Object lock;
    public HashMap applications;
    public HashMap<IBinder, StubActivityRecord> activityRecords;
    public boolean started;
    public HashMap receivers;
    public HashMap pendingRecords;
    public HashMap compatInfos;
    public HashSet advertisingConnections;
    public String sharedUid;
    public boolean initialized;

    public static void setTargetSdk(int targetSdk) {
        CRuntime.intE = targetSdk;
        AlarmManager alarmManager = (AlarmManager) CRuntime.appContext.getSystemService("alarm");
        FieldAccessor mTargetSdkVersion = AlarmManagerReflection.mTargetSdkVersion;
        if (mTargetSdkVersion != null) {
            mTargetSdkVersion.set(alarmManager, targetSdk);
        }
        Object runtime = VMRuntimeHolder.getRuntime.invoke();
        if (runtime != null && VMRuntimeHolder.setTargetSdkVersion != null) {
            VMRuntimeHolder.setTargetSdkVersion.invoke(runtime, targetSdk);
            if (VersionUtils.isAndroidV()) {
                HookContext runtimeV = TargetSdkReflection.setTargetSdkVersion;
                if (runtimeV != null) {
                    runtimeV.invoke(targetSdk);
                }
            } else if (CRuntime.sdkInt >= Build.VERSION_CODES.P && targetSdk < Build.VERSION_CODES.P && CanvasReflectionHelper.setCompatibilityVersion != null) {
                Integer restoreVersion = (Integer) CanvasReflectionHelper.sCompatiblityVersion.get();
                CanvasReflectionHelper.setCompatibilityVersion.invoke(targetSdk);
            }

            if (VersionUtils.isAndroidZ() || (VersionUtils.isAndroidV() && CRuntime.intE < Build.VERSION_CODES.S)) {
                int targetVersion = Preconditions3.edgeMarker;
                if (CompatibilityHelper.sCallbacks != null) {
                    if (VersionUtils.isAndroidZ()) {
                        Preconditions3.edgeToEdgeFlag = (Long) WindowReflection.ENFORCE_EDGE_TO_EDGE.get();
                    }
                    Object callbacks = CompatibilityHelper.sCallbacks.get();
                    if (callbacks != null) {
                        try {
                            // Wrap the compat callbacks so they see the plugin's target SDK
                            Class[] interfaces = ServiceProxyHook.getInterfaces(callbacks.getClass());
                            ClassLoader loader = callbacks.getClass().getClassLoader();
                            int currentTargetSdk = CRuntime.intE;
                            CallbackInvocationHandler handler = new CallbackInvocationHandler();
                            handler.target = callbacks;
                            handler.targetSdk = currentTargetSdk;

                            Object newCallbacks = Proxy.newProxyInstance(loader, interfaces, handler);
                            CompatibilityHelper.sCallbacks.set(newCallbacks);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    public static void prepareProviders(List providers, Application context) {
        if (providers != null && providers.size() > 0) {
            HashSet authorities = new HashSet();
            Object currentActivityThread = CRuntime.activityThread;
            ArrayMap providerMap = (ArrayMap) new FluentReflector(currentActivityThread).getFieldValue("mProviderMap");
            if (providerMap != null) {
                Iterator iterator = providerMap.keySet().iterator();
                while (iterator.hasNext()) {
                    try {
                        Object key = iterator.next();
                        String authority = (String) new FluentReflector(key).getFieldAccess("authority").value;
                        authorities.add(authority);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Providers are only installed when none of them is registered yet
                Iterator iterator2 = providers.iterator();
                while (iterator2.hasNext()) {
                    ProviderInfo info = (ProviderInfo) iterator2.next();
                    if (authorities.contains(info.authority)) {
                        return;
                    }
                }
                installProviders(providers, context);
            }
        }
    }

    public static void applyPackageSettings(int userId, String packageName) {
        if (!CRuntime.flagE) {
            ServiceConnector connector = PluginManagerClient.getInstance();
            PluginDeviceInfo record = null;
            try {
                record = ((IChaosManager) connector.getService()).getServiceRecord(userId, packageName);
            } catch (Exception e) {
            }
            if (record != null) {
                GoogleServicesFilter.enabled = record.enabled;
                GoogleServicesFilter.gmsEnabled = record.gmsReady;
                if (!TextUtils.equals("jp.naver.line.android", packageName)) {
                    CRuntime.flagD = record.flagD;
                } else {
                    CRuntime.flagD = false;
                }
            }
        }
    }

    public static void clearSettingsCaches() {
        CompatCallbacks settingsSystem = SettingsSystemHelper.sNameValueCache;
        if (settingsSystem != null) {
            Object cache = settingsSystem.get();
            if (cache != null) {
                clearProviderHolder(cache);
            }
        }

        CompatCallbacks settingsSecure = SettingsSecureHelper.sNameValueCache;
        if (settingsSecure != null) {
            Object cache = settingsSecure.get();
            if (cache != null) {
                clearProviderHolder(cache);
            }
        }

        if (VersionUtils.isAndroidU()) {
            HookContext secureClear = SettingsSecureHelper.clearProviderForTest;
            if (secureClear != null) {
                secureClear.invoke();
            }
        }

        if (SettingsGlobalHelper.TYPE != null) {
            CompatCallbacks settingsGlobal = SettingsGlobalHelper.sNameValueCache;
            if (settingsGlobal != null) {
                Object cache = settingsGlobal.get();
                if (cache != null) {
                    clearProviderHolder(cache);
                }
            }
        }
    }

    public static void clearProviderHolder(Object cache) {
        if (VersionUtils.isAndroidR()) {
            Object holder = ref.android.provider.Settings.NameValueCacheOreo.mProviderHolder.get(cache);
            if (holder != null) {
                SettingsProviderHolder.mContentProvider.set(holder, null);
            }
        } else {
            ref.android.provider.Settings.NameValueCache.mContentProvider.set(cache, null);
        }
    }

    public static void redirectPaths(Context context, String packageName) {
        ContextImplFields.mBasePackageName.set(context, CRuntime.packageName);
        ContextImplFields.mOpPackageName.set(context, CRuntime.packageName);
        String currentProcessName = currentProcess;
        if (currentProcessName == null) {
            currentProcessName = StringUtils3.currentProcessName("");
            currentProcess = currentProcessName;
        }
        if (currentProcessName != null && currentProcessName.equals(CRuntime.plugPackage) || ShellDetector.shellType == 11) {
            try {
                File uidDir = StoragePaths.getUserAppDataDir(CRuntime.rangeStart, packageName);
                File filesDir = new File(uidDir, "files");
                if (!filesDir.exists()) {
                    filesDir.mkdirs();
                }
                File cacheDir = new File(uidDir, "cache");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }

                FieldAccessor mFilesDir = ContextImplFields.mFilesDir;
                if (mFilesDir != null) {
                    mFilesDir.set(context, filesDir);
                }

                FieldAccessor mCacheDir = ContextImplFields.mCacheDir;
                if (mCacheDir != null) {
                    mCacheDir.set(context, cacheDir);
                }

                FieldAccessor mCodeCacheDir = ContextImplFields.mCodeCacheDir;
                if (mCodeCacheDir != null) {
                    File codeCacheDir = new File(uidDir, "code_cache");
                    if (!codeCacheDir.exists()) {
                        codeCacheDir.mkdirs();
                    }
                    mCodeCacheDir.set(context, codeCacheDir);
                }

                FieldAccessor mNoBackupFilesDir = ContextImplFields.mNoBackupFilesDir;
                if (mNoBackupFilesDir != null) {
                    File noBackupDir = new File(uidDir, "no_backup");
                    if (!noBackupDir.exists()) {
                        noBackupDir.mkdirs();
                    }
                    mNoBackupFilesDir.set(context, noBackupDir);
                }

                FieldAccessor mDataDir = ContextImplFields.mDataDir;
                if (mDataDir != null) {
                    mDataDir.set(context, uidDir);
                }
            } catch (Throwable th) {
            }
        }

        ContentResolver resolver = context.getContentResolver();
        if (TextUtils.equals("com.google.android.gsf", context.getPackageName())) {
            ref.android.content.ContentResolverJBMR2.mPackageName.set(resolver, CRuntime.packageName);
        } else {
            ref.android.content.ContentResolverJBMR2.mPackageName.set(resolver, packageName);
        }
    }

    public ProcessHook(String serviceName) {
        super(serviceName);
    }

    public static ProcessHook getInstance() {
        if (instance == null) {
            ProcessHook hook = new ProcessHook("chaos.service.activity");
            hook.lock = new Object();
            hook.initialized = false;
            HashSet restrictions = AllowedPackages.allowedPackages;
            ThreadGroup group = Thread.currentThread().getThreadGroup();
            while (group.getParent() != null) {
                group = group.getParent();
            }

            UncaughtThreadGroup uncaught = new UncaughtThreadGroup(group, "C-UncaughtException");

            // Move all child groups of the root group under the uncaught-exception group
            ThreadGroup[] groups = (ThreadGroup[]) ThreadGroupFields.groups.get(group);
            synchronized (groups) {
                ThreadGroup[] childGroups = groups.clone();
                ThreadGroupFields.groups.set(uncaught, childGroups);
                ThreadGroupFields.groups.set(group, new ThreadGroup[]{uncaught});
                for (ThreadGroup childGroup : childGroups) {
                    if (childGroup != null && childGroup != uncaught) {
                        ThreadGroupFields.parent.set(childGroup, uncaught);
                    }
                }
                ThreadGroupFields.ngroups.set(group, 1);
            }

            if (CRuntime.processType == 2) {
                LaunchMessageHook.install();
            }

            ActivityManager activityManager = (ActivityManager) CRuntime.appContext.getSystemService("activity");

            hook.packageManager = CRuntime.appContext.getPackageManager();
            hook.mainHandler = new Handler(Looper.getMainLooper());
            hook.applications = new HashMap();
            hook.activityRecords = new HashMap();
            hook.receivers = new HashMap();
            hook.pendingRecords = new HashMap();
            hook.compatInfos = new HashMap();
            hook.advertisingConnections = new HashSet();

            Map providerMap = (Map) ActivityThreadReflection.mProviderMap.get(CRuntime.activityThread);
            if (providerMap != null) {
                synchronized (providerMap) {
                    HashSet providers = new HashSet();

                    FieldAccessor infoAccessor;
                    FieldAccessor localProviderAccessor;
                    if (VersionUtils.isAndroidR()) {
                        infoAccessor = ActivityThreadFields.info;
                        localProviderAccessor = ActivityThreadFields.provider;
                    } else {
                        infoAccessor = ActivityThreadHolder.providerFields.info;
                        localProviderAccessor = ActivityThreadHolder.providerFields.provider;
                    }

                    Iterator infoIterator = providerMap.values().iterator();
                    while (infoIterator.hasNext()) {
                        Object record = infoIterator.next();
                        IInterface originalProvider = (IInterface) ActivityThreadReflection.ProviderClientRecord.mProvider.get(record);
                        Object holder = ActivityThreadReflection.ProviderClientRecord.mHolder.get(record);
                        FieldAccessor mLocalProviderAccessor = ActivityThreadReflection.ProviderClientRecord.mLocalProvider;
                        if (mLocalProviderAccessor != null) {
                            ContentProvider localProvider = (ContentProvider) mLocalProviderAccessor.get(record);
                            if (localProvider == null) {
                                infoIterator.remove();
                                continue;
                            }
                        }

                        ProviderInfo info = (ProviderInfo) infoAccessor.get(holder);
                        if (originalProvider != null && info != null && !info.packageName.equals(CRuntime.packageName) && !providers.contains(originalProvider) && !ConfigManager.getInstance().hasPackage(CRuntime.rangeStart, info.packageName)) {
                            String authority = info.authority;
                            IInterface wrapped;
                            if (authority != null) {
                                ProviderHookFactory hookFactory = (ProviderHookFactory) ProviderRegistry.providers.get(authority);
                                if (hookFactory != null) {
                                    wrapped = hookFactory.wrapService(originalProvider);
                                } else {
                                    wrapped = ProviderProxyFactory.createProxy(authority, originalProvider);
                                }
                            } else {
                                ArrayMap normalMap = ProviderRegistry.providers;
                                wrapped = ProviderProxyFactory.createProxy(authority, originalProvider);
                            }

                            ActivityThreadReflection.ProviderClientRecord.mProvider.set(record, wrapped);
                            localProviderAccessor.set(holder, wrapped);
                            providers.add(wrapped);
                            if ("settings".equals(info.authority)) {
                                clearSettingsCaches();
                            }
                        }
                    }
                }
            }
            instance = hook;
        }
        return instance;
    }

    public static List queryProviders(Context context) {
        try {
            String pkg = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = CRuntime.appContext.getPackageManager().getApplicationInfo(pkg, 0);
            List providers = pm.queryContentProviders(CRuntime.plugProcess, info.uid, 512);
            if (providers != null) {
                Iterator iterator = providers.iterator();
                while (iterator.hasNext()) {
                    ProviderInfo provider = (ProviderInfo) iterator.next();
                    if (!provider.enabled) {
                        iterator.remove();
                    }
                }
            }
            return providers;
        } catch (Throwable th) {
            Handler handler = CRuntime.mainHandler;
        }
        return new ArrayList();
    }

    public static int getTaskId(IBinder token) {
        Object runningService = ref.android.app.ActivityManagerNative.getDefault.invoke();
        return ref.android.app.IActivityManager.getTaskForActivity.invoke(runningService, token, false);
    }

    public static void installProviders(List providers, Application context) {
        try {
            FileProviderUtils.installProviders(context.getClassLoader(), true);
            Application initialApplication = CRuntime.getInitialApplication();
            if (initialApplication != null) {
                FileProviderUtils.installProviders(initialApplication.getClass().getClassLoader(), true);
            }
        } catch (Throwable e) {
        }
        if (providers != null && providers.size() > 0) {
            HashSet existingAuthorities = new HashSet();
            Object currentActivityThread = CRuntime.activityThread;
            ArrayMap providerMap = (ArrayMap) new FluentReflector(currentActivityThread).getFieldValue("mProviderMap");
            if (providerMap != null) {
                Iterator iterator = providerMap.keySet().iterator();
                while (iterator.hasNext()) {
                    try {
                        Object key = iterator.next();
                        String authority = (String) new FluentReflector(key).getFieldAccess("authority").value;
                        existingAuthorities.add(authority);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            Handler handler = CRuntime.mainHandler;
            int providerCount = providers.size();

            Iterator providerIterator = providers.iterator();
            while (providerIterator.hasNext()) {
                ProviderInfo info = (ProviderInfo) providerIterator.next();
                if (existingAuthorities.contains(info.authority)) {
                    continue;
                }

                String providerName = info.name;
                boolean blocked;
                if (providerName != null) {
                    blocked = CBlockSettings.isBlockedFeature(providerName);
                } else {
                    HashSet whitelist = SandboxPolicy.globalAllowedPackages;
                    blocked = false;
                }
                if (blocked) {
                    continue;
                }

                ApplicationInfo appInfo = info.applicationInfo;
                int uid = appInfo.uid;
                String providerDataDir = appInfo.dataDir;

                try {
                    MethodInvoker installProvider = ActivityThreadReflection.installProvider;
                    Object activityThread = CRuntime.activityThread;
                    installProvider.invokeThrowable(activityThread, context, null, info, false, true, true);
                } catch (Throwable e) {
                }
            }

            Handler endHandler = CRuntime.mainHandler;
            providers.size();
        } else {
            Handler handler = CRuntime.mainHandler;
        }
    }

    public final void addActivity(IBinder token, ComponentName component, int flags, int launchMode,
                             String taskAffinity, String taskId, int extra1, Intent intent,
                             int extra2, int extra3, int extra4) {
        try {
            if (!started) {
                started = true;
            }
            ActivityManagerInterface ams = (ActivityManagerInterface) getService();
            ams.addRecord(CRuntime.rangeStart,
                    PlugClientBinder.getDefault(),
                    token, component, flags, launchMode, taskAffinity,
                    taskId, extra1, intent, extra2, extra3, extra4);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public final void unbindService(IServiceConnection connection) {
        try {
            ActivityManagerInterface ams = (ActivityManagerInterface) getService();
            ams.releaseProcessBinder(CRuntime.rangeStart,
                    PlugClientBinder.getDefault(),
                    connection.asBinder());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopServiceByName(int userId, int stopFlag, String packageName, String serviceName) {
        try {
            ActivityManagerInterface ams = (ActivityManagerInterface) getService();
            ams.updateBadge(userId, stopFlag, packageName, serviceName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public final Intent resolveActivity(int userId, IBinder token, Intent intent, ActivityInfo activity, Bundle bundle, int requestCode) {
        String sourcePkg = null;
        String sourceActivity = null;

        if (requestCode < 0) {
            StubActivityRecord record = getRecordByToken(token);
            if (record != null) {
                sourcePkg = record.callerPackageName;
                sourceActivity = record.callerActivityName;
            }
        }

        try {
            ActivityManagerInterface ams = (ActivityManagerInterface) getService();
            return ams.startActivityFromClient(
                    userId, CRuntime.rangeEnd,
                    PlugClientBinder.getDefault(),
                    token, sourcePkg, sourceActivity,
                    intent, activity, bundle, requestCode);
        } catch (Exception e) {
            return null;
        }
    }

    public final void publishResult(PendingResultState result) {
        try {
            ActivityManagerInterface ams = (ActivityManagerInterface) getService();
            ams.finishActivity(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void notifyActivityRelaunch(int userId, String packageName) {
        try {
            ActivityManagerInterface ams = (ActivityManagerInterface) getService();
            ams.killProcessesFor(userId, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final List getTasks() {
        List taskList = null;
        try {
            ActivityManagerInterface ams = (ActivityManagerInterface) getService();
            taskList = ams.getProcessMemory(CRuntime.rangeStart);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskList == null ? new ArrayList() : taskList;
    }

    /** Force-stops the clone of pkg for userId (every process of it), e.g. for the memory clean. */
    public final void killProcess(String pkg, int userId) {
        try {
            ActivityManagerInterface ams = (ActivityManagerInterface) getService();
            ams.killProcessesFor(userId, pkg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The running processes the host reports for this clone (RunningAppProcessInfo). */
    public final List getRunningAppProcesses() {
        List processes = null;
        try {
            ActivityManagerInterface ams = (ActivityManagerInterface) getService();
            processes = ams.getRunningProcesses(CRuntime.rangeStart, CRuntime.plugPackage).getList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processes == null ? new ArrayList() : processes;
    }

    /** Finishes the activity of token locally (ActivityFinisher), posted to the main thread when post is set. */
    public final void doFinishActivity(IBinder token, boolean post) {
        ActivityFinisher finisher = new ActivityFinisher(this, token);
        if (post) {
            mainHandler.post(finisher);
        } else {
            finisher.run();
        }
    }

    /** Remembers a connection bound to the host's advertising-id service in place of Google's. */
    public final void addAdvertisingConnection(IServiceConnection connection) {
        synchronized (advertisingConnections) {
            advertisingConnections.add(connection);
        }
    }

    public final List getRunningTasks() {
        try {
            ActivityManagerInterface ams = (ActivityManagerInterface) getService();
            return ams.getProcessMemory(-1);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public final StubActivityRecord getRecordByToken(IBinder token) {
        if (token != null) {
            synchronized (activityRecords) {
                return activityRecords.get(token);
            }
        }
        return null;
    }

    public final String getSharedUserId() {
        if (sharedUid == null) {
            sharedUid = CRuntime.plugPackage;
            try {
                String shared = CRuntime.appContext.getPackageManager()
                        .getPackageInfo(CRuntime.plugPackage, 0).sharedUserId;
                if (!TextUtils.isEmpty(shared)) {
                    sharedUid = shared;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return sharedUid;
    }

    public final int checkPackageState(String packageName, String callingPackage, boolean force, int launchMode, String intentType) {
        try {
            ActivityManagerInterface ams = (ActivityManagerInterface) getService();
            int state = ams.getOrCreateProcess(packageName, callingPackage, force, launchMode, intentType);
            if (state == -4) {
                PlugClientBinder binder = PlugClientBinder.getDefault();
                binder.checkInitialized();
                binder.started = true;
                PlugClientBinder.getDefault().getClass();
                Handler handler = CRuntime.mainHandler;
                System.exit(0);
            }
            return state;
        } catch (Exception e) {
            return -1;
        }
    }

    public final void bindActivity(StubInfo stubInfo, ActivityStub stub) {
        IBinder token = ref.android.app.Activity.mToken.get(stub);
        ComponentInfo component = stubInfo.componentInfo;
        ActivityInfo activityInfo = (ActivityInfo) component;
        HashMap activityRecords = this.activityRecords;
        StubActivityRecord record;
        if (!activityRecords.containsKey(token)) {
            record = new StubActivityRecord(stubInfo.callerPkg, stubInfo.callerActivity);
            activityRecords.put(token, record);

            ComponentName componentName = new ComponentName(component.packageName, component.name);
            String taskAffinity = ActivityRouter.getTaskKey(activityInfo);
            int taskId = getTaskId(token);
            int theme = activityInfo.getThemeResource();
            getInstance().addActivity(token, componentName, activityInfo.flags,
                    activityInfo.launchMode, taskAffinity, stubInfo.affinity, taskId,
                    stubInfo.taskRoot, stubInfo.clearTarget, theme, stubInfo.callerTaskId);
        }
    }

    public final boolean handleMessage(Message message) {
        Intent intent;
        int msgWhat = message.what;
        int msgExecuteTransaction = LaunchMessageHook.executeTransactionCode;
        Object transaction = null;

        if (msgWhat == msgExecuteTransaction) {
            List callbacks = (List) ClientTransactionFields.mActivityCallbacks.get(message.obj);
            if (callbacks == null || callbacks.size() <= 0) {
                intent = null;
            } else {
                Object callback = callbacks.get(0);
                intent = (Intent) LaunchActivityRefs.mIntent.get(callback);
                transaction = callback;
            }

            if (transaction != null && transaction.getClass().equals(ActivityThreadReflection.TopResumedChange.TYPE) && ActivityThreadReflection.TopResumedChange.mOnTop != null) {
                Boolean onTopResumed = (Boolean) ActivityThreadReflection.TopResumedChange.mOnTop.get(transaction);
                if (ActivityThreadReflection.ActivityClientRecord.isTopResumedActivity != null && ClientTransactionFields.mActivityToken != null) {
                    Object activityToken = ClientTransactionFields.mActivityToken.get(message.obj);
                    MethodInvoker getActivityClient = ActivityClientGetter.getActivityClient;
                    Object activityClient = null;
                    if (getActivityClient != null) {
                        activityClient = getActivityClient.invoke(CRuntime.activityThread, activityToken);
                    }

                    if (activityClient != null) {
                        Boolean isTopResumed = (Boolean) ActivityThreadReflection.ActivityClientRecord.isTopResumedActivity.get(activityClient);
                        if (isTopResumed == onTopResumed) {
                            return true;
                        }
                    }
                }
            }
        } else if (msgWhat == LaunchMessageHook.launchActivityCode) {
            intent = (Intent) ActivityThreadReflection.ActivityClientRecord.intent.get(message.obj);
        } else {
            intent = null;
        }

        if (intent == null) {
            return false;
        }
        StubInfo stubInfo = StubIntents.parseStubIntent(intent);
        if (stubInfo == null) {
            return false;
        }

        ActivityInfo activityInfo = (ActivityInfo) stubInfo.componentInfo;
        String targetProcess = activityInfo.processName;
        if (!TextUtils.equals(targetProcess, CRuntime.plugProcess)) {
            return false;
        }

        // 获取 token
        int finalMsgWhat = msgWhat;
        Object finalTransaction = transaction;

        IBinder token = null;
        if (finalMsgWhat == LaunchMessageHook.executeTransactionCode) {
            if (VersionUtils.isAndroidY() && finalTransaction != null && LaunchActivityRefs.mActivityToken != null) {
                token = (IBinder) LaunchActivityRefs.mActivityToken.get(finalTransaction);
            } else {
                token = (IBinder) ClientTransactionFields.mActivityToken.get(message.obj);
            }
        } else {
            token = (IBinder) ActivityThreadReflection.ActivityClientRecord.token.get(message.obj);
        }

        if (token == null) {
            return false;
        }

        synchronized (this.activityRecords) {
            Map activityRecords = this.activityRecords;

            if (!activityRecords.containsKey(token)) {
                StubActivityRecord record = new StubActivityRecord(stubInfo.callerPkg, stubInfo.callerActivity);
                token.toString();
                record.toString();
                activityRecords.put(token, record);

                ComponentInfo info = stubInfo.componentInfo;
                ComponentName component = new ComponentName(info.packageName, info.name);
                String taskId = ActivityRouter.getTaskKey(activityInfo);
                int taskId1 = getTaskId(token);
                int theme = activityInfo.getThemeResource();
                int mask = MessageFormatter.bitsFor(4)[stubInfo.clearTarget];
                getInstance().addActivity(token, component, activityInfo.flags,
                        activityInfo.launchMode, taskId, stubInfo.affinity, taskId1,
                        stubInfo.taskRoot, stubInfo.clearTarget, theme, stubInfo.callerTaskId);
            }

            final int userId = stubInfo.userId;
            final Application[] appHolder = new Application[1];

            synchronized (this.applications) {
                Map applications = this.applications;
                Application application = (Application) applications.get(activityInfo.packageName);
                appHolder[0] = application;

                if (application == null) {
                    // Re-post the launch message and load the application first
                    try {
                        Handler mH = (Handler) ActivityThreadReflection.mH.get(CRuntime.activityThread);
                        Message copy = Message.obtain(message);
                        mH.sendMessageAtFrontOfQueue(Message.obtain(mH, new ActionRunnable(mH, copy, (byte) 3)));
                        getApplication(userId, activityInfo.packageName);
                    } catch (Exception e) {
                        if (VersionUtils.isAndroidR()) {
                            Object iface = ref.android.app.ActivityManagerNative.getDefault.invoke();
                            ref.android.app.IActivityManagerN.finishActivity.invoke(iface, token, 0, null, 0);
                        } else {
                            Object iface = ref.android.app.ActivityManagerNative.getDefault.invoke();
                            ref.android.app.IActivityManagerN.finishActivity.invoke(iface, token, 0, null, 0);
                        }

                        android.os.Process.killProcess(android.os.Process.myPid());
                    }

                    return true;
                }
            }

            ClassLoader appLoader = appHolder[0].getClassLoader();
            appLoader = appLoader != null ? appLoader : appHolder[0].getClass().getClassLoader();
            Intent actIntent = stubInfo.intent;
            StubIntents.unparcelStubExtras(actIntent, appLoader);
            ActivityInfo finalActivityInfo = activityInfo;
            int msgWhat2 = message.what;

            if (msgWhat2 == LaunchMessageHook.executeTransactionCode) {
                LaunchActivityRefs.mIntent.set(finalTransaction, actIntent);
                LaunchActivityRefs.mInfo.set(finalTransaction, finalActivityInfo);

                if (VersionUtils.isAndroidV()) {
                    MethodInvoker preExecute = LaunchActivityRefs.preExecute;
                    if (preExecute != null) {
                        preExecute.invoke(finalTransaction, CRuntime.activityThread, token);
                    } else {
                        Object activityClient = ActivityClientGetter.getActivityClient.invoke(CRuntime.activityThread, token);
                        if (activityClient != null) {
                            ActivityThreadReflection.ActivityClientRecord.intent.set(activityClient, actIntent);
                            ActivityThreadReflection.ActivityClientRecord.activityInfo.set(activityClient, finalActivityInfo);
                            Object pkgInfo = ActivityThreadReflection.getPackageInfoNoCheck.invoke(CRuntime.activityThread, activityInfo.applicationInfo, LaunchActivityRefs.mCompatInfo.get(finalTransaction));
                            ActivityThreadReflection.ActivityClientRecord.packageInfo.set(activityClient, pkgInfo);
                        }
                    }
                    com.welrovex.chaos.plugin.hook.android.app.IActivityClientControllerProxy.hookClientController(null);
                }
            } else if (msgWhat2 == LaunchMessageHook.launchActivityCode) {
                ActivityThreadReflection.ActivityClientRecord.activityInfo.set(message.obj, finalActivityInfo);
                ActivityThreadReflection.ActivityClientRecord.intent.set(message.obj, actIntent);
            }

            int screenOrientation = finalActivityInfo.screenOrientation;
            if (screenOrientation != -1) {
                switch (screenOrientation) {
                    case 0:
                    case 1:
                        ref.android.app.IActivityManager.setRequestedOrientation.invoke(ref.android.app.ActivityManagerNative.getDefault.invoke(), token, activityInfo.screenOrientation);
                        return false;
                    default:
                        ref.android.app.IActivityManager.setRequestedOrientation.invoke(ref.android.app.ActivityManagerNative.getDefault.invoke(), token, activityInfo.screenOrientation);
                        return false;
                }
            }

            return false;
        }
    }

    public final Application getApplication(int userId, String packageName) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.mainApplication = loadApplication(userId, packageName);
        } else {
            ConditionVariable block = new ConditionVariable();
            CRuntime.mainHandler.post(new LoadApplicationTask(this, userId, packageName, block));
            block.block();
        }
        return this.mainApplication;
    }

    public final Application loadApplication(int userId, String packageName) {
        try {
            List providers;
            Application application;
            synchronized (applications) {
                Application app = (Application) applications.get(packageName);
                if (app != null) {
                    return app;
                }

                applyPackageSettings(userId, packageName);

                Map packages = (Map) ActivityThreadReflection.mPackages.get(CRuntime.activityThread);
                packages.remove(packageName);
                if (ActivityThreadReflection.mResourcePackages != null) {
                    packages = (Map) ActivityThreadReflection.mResourcePackages.get(CRuntime.activityThread);
                    packages.remove(packageName);
                }

                Context context = null;
                try {
                    context = CRuntime.appContext.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                if (context == null) {
                    return null;
                }

                if (ConfigManager.getInstance().findPackageForUser(userId, packageName) == null) {
                    return null;
                }

                if (VersionUtils.isAndroidU()) {
                    Object loadedApk = ref.android.security.net.config.ManifestConfigSource.ctor.newInstance(context);
                    Object[] args = new Object[]{loadedApk};
                    ref.android.security.net.config.ApplicationConfig.ctor.newInstance(args);
                }

                Object loadedApk = ContextImplFields.mPackageInfo.get(context);
                if (loadedApk == null) {
                    return null;
                }

                ApplicationInfo appInfo = (ApplicationInfo) LoadedApkFields.mApplicationInfo.get(loadedApk);
                ShellDetector.detectShellType(appInfo);
                CNative.redirectIO(userId, context.getApplicationInfo());
                CNative.installNativeHook();

                MiscUtils.prepareApplicationInfo(userId, appInfo);

                int targetSdkVersion = appInfo.targetSdkVersion;
                if (targetSdkVersion < Build.VERSION_CODES.LOLLIPOP) {
                    ref.android.os.Message.updateCheckRecycle.invoke(targetSdkVersion);
                }

                setTargetSdk(appInfo.targetSdkVersion);

                StoragePaths.prepareAppDirectories(userId, appInfo);
                VersionUtils.isAndroidQ();

                FieldAccessor deviceEncryptedDataDir = ApplicationInfoFields.deviceEncryptedDataDir;
                if (deviceEncryptedDataDir != null) {
                    deviceEncryptedDataDir.get(appInfo);
                }

                Arrays.toString(appInfo.sharedLibraryFiles);

                if (SecurityProviderInstaller.install != null) {
                    Security.removeProvider("AndroidNSSP");
                    SecurityProviderInstaller.install.invoke(context);
                }

                Object mBoundApplication = ActivityThreadReflection.mBoundApplication.get(CRuntime.activityThread);
                ActivityThreadReflection.AppBindData.appInfo.set(mBoundApplication, appInfo);
                ActivityThreadReflection.AppBindData.processName.set(mBoundApplication, CRuntime.plugProcess);
                ActivityThreadReflection.AppBindData.info.set(mBoundApplication, loadedApk);

                providers = queryProviders(context);
                ActivityThreadReflection.AppBindData.providers.set(mBoundApplication, providers);

                FieldAccessor mSecurityViolation = LoadedApkFields.mSecurityViolation;
                if (mSecurityViolation != null) {
                    mSecurityViolation.set(loadedApk, false);
                }

                if (VersionUtils.isAndroidQ()) {
                    if (CRuntime.sdkInt >= Build.VERSION_CODES.N && appInfo.targetSdkVersion < Build.VERSION_CODES.N) {
                        int fileUriFlag = FileUriExposureFlags.fileUriFlag;
                        try {
                            VmPolicyHolder.disableDeathOnFileUriExposure.invoke();
                        } catch (Throwable e) {
                            try {
                                int mask = ((Integer) VmPolicyHolder.sVmPolicyMask.get()).intValue();
                                int newMask = mask & ~(FileUriExposureFlags.fileUriFlag | FileUriExposureFlags.fileUriFlagAlt);
                                VmPolicyHolder.sVmPolicyMask.set(newMask);
                            } catch (Throwable e2) {
                                e2.printStackTrace();
                            }
                        }
                    }

                    CompatCallbacks sVmPolicyMaskAccessor = VmPolicyHolder.sVmPolicyMask;
                    if (sVmPolicyMaskAccessor != null) {
                        sVmPolicyMaskAccessor.set(0);
                    }
                }

                File cacheDir = new File(StoragePaths.getUserAppDataDir(userId, packageName), "cache");
                String tempDir = cacheDir.getAbsolutePath();
                String propertyName = "java.io.tmpdir";
                System.setProperty(propertyName, tempDir);

                File codeCacheDir = null;
                if (CRuntime.sdkInt >= Build.VERSION_CODES.M) {
                    codeCacheDir = context.getCodeCacheDir();
                } else {
                    codeCacheDir = context.getCacheDir();
                }

                if (VersionUtils.isAndroidN()) {
                    if (VersionUtils.isAndroidT()) {
                        HookContext diskCache = DiskCacheHolderOne.setupDiskCache;
                        if (diskCache != null) {
                            diskCache.invoke(codeCacheDir);
                        }
                    } else {
                        HookContext diskCache = DiskCacheHolderTwo.setupDiskCache;
                        if (diskCache != null) {
                            diskCache.invoke(codeCacheDir);
                        }
                    }

                    if (VersionUtils.isAndroidP()) {
                        HookContext diskCache = DiskCacheHolderThree.setupDiskCache;
                        if (diskCache != null) {
                            diskCache.invoke(codeCacheDir);
                        }
                    } else {
                        HookContext diskCache = DiskCacheHolderFour.setupDiskCache;
                        if (diskCache != null) {
                            diskCache.invoke(codeCacheDir);
                        }
                    }
                }

                if (ContextImplFields.mExternalFilesDirs != null) {
                    File[] externalDirs = new File[1];
                    File externalFile = new File(StoragePaths.getExternalSdcardDir(userId, packageName), "files");
                    externalDirs[0] = externalFile;
                    ContextImplFields.mExternalFilesDirs.set(context, externalDirs);
                }

                if (ContextImplFields.mExternalCacheDirs != null) {
                    File[] externalDirs = new File[1];
                    File sdcardDir = new File(StoragePaths.getExternalSdcardDir(userId, packageName), "cache");
                    externalDirs[0] = sdcardDir;
                    ContextImplFields.mExternalCacheDirs.set(context, externalDirs);
                }

                Parcelable compatInfo = (Parcelable) compatInfos.get(packageName);
                if (compatInfo == null) {
                    Configuration config = context.getResources().getConfiguration();
                    InstanceFactory compatCtor = CompatInfoHolder.ctor;
                    int screenLayout = config.screenLayout;
                    int smallestWidthDp = config.smallestScreenWidthDp;
                    Object[] args = new Object[]{appInfo, screenLayout, smallestWidthDp, Boolean.FALSE};
                    compatInfo = (Parcelable) compatCtor.newInstance(args);
                    compatInfos.put(packageName, compatInfo);
                }

                CRuntime.stringD = appInfo.loadLabel(packageManager).toString();

                Object displayAdjustments = LoadedApkFields.mDisplayAdjustments.get(loadedApk);
                ref.android.view.DisplayAdjustments.setCompatibilityInfo.invoke(displayAdjustments, compatInfo);

                ActivityThreadReflection.mInitialApplication.set(CRuntime.activityThread, null);
                LoadedApkFields.mApplication.set(loadedApk, null);

                if ("arm.StubApp".equals(appInfo.name)) {
                    Object stubPM = IPackageManagerProxy.getInstance().getBaseInterface();
                    ActivityThreadReflection.sPackageManager.set(stubPM);
                }

                try {
                    if (ShellDetector.isShellApplication(appInfo)) {
                        Object activityThread = CRuntime.activityThread;
                        if (activityThread != null) {
                            Class clazz = activityThread.getClass();
                            Field field = clazz.getDeclaredField("mAllApplications");
                            field.setAccessible(true);
                            List apps = (List) field.get(activityThread);
                            if (apps.size() > 0) {
                                apps.remove(0);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                clearSettingsCaches();
                VMRuntimeHook.hook();
                VendingSupport.init(context);

                if (packageName != null && CRuntime.flagU) {
                    Hook hook = (Hook) AppHookRegistry.getInstance().listeners.get(packageName);
                    if (hook != null) {
                        try {
                            hook.onAppStart();
                        } catch (Exception e) {
                        }
                    }
                }

                String plugPackage = CRuntime.plugPackage;
                try {
                    ((ActivityManagerInterface) getService()).sendRegisterMessage(userId, plugPackage);
                } catch (Exception e) {
                }

                MethodInvoker makeApplicationMethod = LoadedApkFields.makeApplication;
                application = (Application) makeApplicationMethod.invokeThrowable(loadedApk, false, null);
                ContextUtil.fixPackageName(application.getBaseContext(), application.getPackageName());

                if ("arm.StubApp".equals(appInfo.name)) {
                    Object hostPackageManager = IPackageManagerProxy.getInstance().getDefaultProxy();
                    ActivityThreadReflection.sPackageManager.set(hostPackageManager);
                }

                Context appContext = application.getApplicationContext();
                Context baseContext = application.getBaseContext();

                if (!this.initialized) {
                    ActivityThreadReflection.mInitialApplication.set(CRuntime.activityThread, application);
                    this.initialized = true;
                }

                Map applications = this.applications;

                applications.put(packageName, application);

                if (CRuntime.flagU) {
                    AppHookRegistry listenerRegistry = AppHookRegistry.getInstance();
                    String appPackageName = application.getPackageName();
                    ClassLoader classLoader = application.getClassLoader();
                    Hook hook = (Hook) listenerRegistry.listeners.get(appPackageName);
                    if (hook != null) {
                        try {
                            hook.onClassLoaderReady(classLoader);
                        } catch (Exception e) {
                        }
                    }
                }

                Context context2 = application.getBaseContext();
                redirectPaths(context2, packageName);
                String processName = currentProcess;

                if (processName == null) {
                    processName = StringUtils3.currentProcessName("");
                    currentProcess = processName;
                }

                boolean comparisonResult = processName != null && processName.equals(CRuntime.plugPackage);
                boolean shouldWrap = comparisonResult || ShellDetector.shellType == 11;
                if (shouldWrap && !(context2 instanceof PluginContextWrapper)) {
                    try {
                        Context wrapper = PluginContextWrapper.wrap(context2);
                        ContextWrapperFields.mBase.set(application, wrapper);
                    } catch (Throwable e) {
                    }
                }

                boolean shouldDelay = false;
                if (ShellDetector.knownShellApps.contains(appInfo.name) || (ShellDetector.shellType == 5 && !"com.pro.hcex".equals(appInfo.packageName)) || ShellDetector.shellType == 4) {
                    shouldDelay = true;
                }
                if (!shouldDelay) {
                    installProviders(providers, application);
                }
            }

            InstrumentationProxy.hook();
            InstrumentationProxy.get().callApplicationOnCreate(application);

            Object currentActivityThread = CRuntime.activityThread;
            ArrayMap providerMap = (ArrayMap) new FluentReflector(currentActivityThread).getFieldValue("mProviderMap");
            prepareProviders(providers, application);
            ProviderHelper.redirectProviders(application);
            LaunchMessageHook.install();
            return application;
        } catch (Throwable e) {
            CRuntime.flagH = true;
            ExceptionHelper.throwWrapped(e);
            return null;
        }
    }

    public final void scheduleIntent(Intent intent, int userId) {
        try {
            ActivityManagerInterface ams = (ActivityManagerInterface) getService();
            ams.startPluginIntent(intent, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void checkWindowFloating(IBinder token, boolean skipOwnTask) {
        try {
            StubActivityRecord record = this.activityRecords.get(token);
            if (record != null) {
                Activity activity = record.activity;
                if (activity != null && ref.android.app.Activity.mResumed.get(activity).booleanValue() && record.launchTime != 0 && Math.abs(System.currentTimeMillis() - record.launchTime) >= 500 && Math.abs(System.currentTimeMillis() - this.lastResumeTime) >= 500) {
                    int taskId = getTaskId(token);
                    ActivityManagerInterface ams = (ActivityManagerInterface) getService();
                    if (ams.hasVisibleTask(taskId, activity.getPackageName(), skipOwnTask)) {
                        Window window = activity.getWindow();
                        TypedArray style = window.getWindowStyle();
                        if (style != null) {
                            boolean windowFloating = style.getBoolean(AttributeIds.Window_windowIsFloating.get().intValue(), false);
                            boolean windowTranslucent = style.getBoolean(AttributeIds.Window_windowIsTranslucent.get().intValue(), false);
                            boolean windowShowWallpaper = style.getBoolean(AttributeIds.Window_windowShowWallpaper.get().intValue(), false);
                            if ((windowFloating || windowTranslucent || windowShowWallpaper) && !style.getBoolean(AttributeIds.Window_windowFullscreen.get().intValue(), false)) {
                                if (window.getAttributes() != null) {
                                    ComponentName componentName = activity.getComponentName();
                                    if (componentName != null) {
                                        "com.facebook.katana.activity.FbMainTabFinisherActivity".equals(componentName.getClassName());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
