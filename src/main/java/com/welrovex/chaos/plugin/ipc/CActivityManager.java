/*
 * Runs in each clone process as the client side of the host's activity-manager service: a lazily
 * created singleton that sends most calls over binder through getService() and does in-process
 * work on the hidden ActivityThread through reflection wrappers. installPackage, reached through
 * ensureApplication on the main thread, binds a clone package into the process. It rewrites the
 * bound-application data and directories, creates the Application, installs its content providers,
 * runs onCreate and caches the result in packageApplications. handleLaunchActivity takes launch
 * messages from the main handler, swaps the stub intent and ActivityInfo for the plugin's, and
 * records each stub token in stubActivities; the start, finish, result, window and lock methods
 * later read that record. Static broadcasts run through StaticBroadcastReceiveImpl, whose pending
 * results stay in pendingResults until they are reported or popped.
 */
package com.welrovex.chaos.plugin.ipc;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.IServiceConnection;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Window;

import com.welrovex.chaos.host.ICActivityManager;
import com.welrovex.chaos.host.am.CPendingIntent;
import com.welrovex.chaos.host.am.CTaskStack;
import com.welrovex.chaos.host.provider.ServiceProvider;
import com.welrovex.chaos.os.CBlockSettings;
import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.os.CStub;
import com.welrovex.chaos.parcel.CBridge;
import com.welrovex.chaos.parcel.CBroadcastPendingResult;
import com.welrovex.chaos.parcel.PlugBadge;
import com.welrovex.chaos.parcel.ProcessCfg;
import com.welrovex.chaos.plugin.PlugClient;
import com.welrovex.chaos.plugin.hook.android.app.HCallbackProxy;
import com.welrovex.chaos.plugin.hook.android.app.IActivityClientControllerProxy;
import com.welrovex.chaos.plugin.hook.android.app.InstrumentationProxy;
import com.welrovex.chaos.plugin.hook.android.compat.AppCompatCallbacksProxy;
import com.welrovex.chaos.plugin.hook.android.content.CReceiverProxy;
import com.welrovex.chaos.plugin.hook.android.content.pm.IPackageManagerProxy;
import com.welrovex.chaos.plugin.hook.android.content.provider.ProviderProxyFactory;
import com.welrovex.chaos.plugin.hook.dalvik.system.VMRuntimeHook;
import com.welrovex.chaos.plugin.hook.detect.PackageManagerDetect;
import com.welrovex.chaos.plugin.hook.jni.CNative;
import com.welrovex.chaos.plugin.hook.thridparty.GmsSupport;
import com.welrovex.chaos.plugin.hook.thridparty.VendingSupport;
import com.welrovex.chaos.plugin.hook.xposed.XposedHook;
import com.welrovex.chaos.plugin.stub.ActivityStub;
import com.welrovex.chaos.tools.compat.ApplicationCompat;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.compat.ContentProviderCompat;
import com.welrovex.chaos.tools.compat.IntentCompat;
import com.welrovex.chaos.tools.compat.JiaGuCompat;
import com.welrovex.chaos.tools.compat.StrictModeCompat;
import com.welrovex.chaos.tools.compat.UncautghExceptionCompat;
import com.welrovex.chaos.tools.utils.BitmapUtils;
import com.welrovex.chaos.tools.utils.CLog;
import com.welrovex.chaos.tools.utils.ContextUtil;
import com.welrovex.chaos.tools.utils.Reflect;
import com.daldato.cloneapp.widget.PluginSafeActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;
import ref.android.app.ActivityManagerNative;
import ref.android.app.ActivityThread;
import ref.android.app.ActivityThreadNMR1;
import ref.android.app.ActivityThreadS;
import ref.android.app.ContextImpl;
import ref.android.app.IActivityManager;
import ref.android.app.IActivityManagerN;
import ref.android.app.LoadedApk;
import ref.android.app.servertransaction.ClientTransaction;
import ref.android.app.servertransaction.ClientTransactionHandler;
import ref.android.app.servertransaction.LaunchActivityItem;
import ref.android.content.ContentProviderHolderOreo;
import ref.android.content.ContentProviderNative;
import ref.android.content.ContentResolverJBMR2;
import ref.android.content.pm.ApplicationInfoN;
import ref.android.content.res.CompatibilityInfo;
import ref.android.graphics.Canvas;
import ref.android.graphics.Compatibility;
import ref.android.os.Message;
import ref.android.os.StrictMode;
import ref.android.provider.Settings;
import ref.android.renderscript.RenderScriptCacheDir;
import ref.android.security.net.config.ApplicationConfig;
import ref.android.security.net.config.ManifestConfigSource;
import ref.android.security.net.config.NetworkSecurityConfigProvider;
import ref.android.view.DisplayAdjustments;
import ref.android.view.HardwareRenderer;
import ref.android.view.RenderScript;
import ref.android.view.ThreadedRenderer;
import ref.com.android.internal.R_Hide;
import ref.dalvik.system.VMRuntime;

public class CActivityManager extends CManagerBase<ICActivityManager> {
    /**
     * Set by the first getInstance call and returned by every later call.
     */
    static CActivityManager instance;
    /**
     * Activity token (IBinder) to StubActivity. registerStubActivity and handleLaunchActivity add
     * entries and unregisterStubActivity removes them, each while holding the map's own monitor.
     */
    public Map stubActivities;
    /**
     * Package name to the Application that installPackage created. A present key means the package
     * is already bound, which is what installPackage, getProviderBinder and handleLaunchActivity
     * test before doing work.
     */
    public Map packageApplications;
    /**
     * Flipped to true on the first registered or created activity, so onComponentSeen runs at most
     * once per instance.
     */
    public boolean componentInitialized;
    /**
     * Broadcast token to the BroadcastReceiver.PendingResult of a static receiver still in
     * progress. StaticBroadcastReceiveImpl adds entries, and popPendingResult reports and removes
     * results that a receiver kept beyond onReceive.
     */
    public Map pendingResults;
    public ActivityManager activityManager;
    public PackageManager packageManager;
    /**
     * Filled on the first getSharedUserId call and never refreshed.
     */
    String sharedUserIdCache;
    /**
     * Set by markUserInteraction; updateWindowStyle does nothing within 500 ms of it.
     */
    long lastUserInteractionTime;
    /**
     * Guards receiverProxies in registerReceiver and unregisterReceiver.
     */
    Object receiverLock = new Object();
    /**
     * Ensures that only the first Application this instance creates is written into
     * ActivityThread.mInitialApplication.
     */
    boolean initialApplicationSet = false;
    /**
     * Intent actions that getAllowedIntent passes through unchanged: the platform and launcher
     * shortcut create, install and uninstall actions.
     */
    static Set launchShortcutActions;
    /**
     * Last value produced by installPackage through ensureApplication, including null.
     */
    Application lastApplication;
    private Handler mainHandler;
    /**
     * Package name to the CompatibilityInfo that installPackage builds once per package;
     * prepareServiceApplication gives up when a package has no entry yet.
     */
    private Map compatibilityInfos;
    /**
     * Receiver interface to the CReceiverProxy swapped into its dispatcher by registerReceiver.
     */
    private Map receiverProxies;
    /**
     * Splits a provider's authority list, which the platform keeps separated by ';'.
     */
    private static final Pattern semicolonPattern;

    static {
        launchShortcutActions = new HashSet();
        launchShortcutActions.add("android.intent.action.CREATE_SHORTCUT");
        launchShortcutActions.add("com.android.launcher.action.INSTALL_SHORTCUT");
        launchShortcutActions.add("com.android.launcher.action.UNINSTALL_SHORTCUT");
        semicolonPattern = Pattern.compile(";");
    }

    /**
     * Installs the uncaught-exception handling and, in plugin processes only, the main-handler
     * callback hook, then caches host services and creates the maps before wrapping the providers
     * already known to the ActivityThread.
     */
    public CActivityManager() {
        super(ServiceProvider.ACTIVITY_MANAGER);
        UncautghExceptionCompat.install();
        if (CRuntime.isPluginProcess()) {
            // installPackage installs this hook again once application code has run.
            HCallbackProxy.install();
        }
        activityManager = (ActivityManager) CRuntime.hostContext.getSystemService(
                Context.ACTIVITY_SERVICE);
        packageManager = CRuntime.hostContext.getPackageManager();
        mainHandler = new Handler(Looper.getMainLooper());
        packageApplications = new HashMap<>();
        stubActivities = new HashMap<>();
        receiverProxies = new HashMap<>();
        pendingResults = new HashMap<>();
        compatibilityInfos = new HashMap<>();

        replaceProviderProxies();
    }

    public static CActivityManager get() {
        return getInstance();
    }

    public static CActivityManager getInstance() {
        if (null == instance) {
            instance = new CActivityManager();
        }
        return instance;
    }

    /**
     * For apps that JiaGuCompat reports as protected, drops the first Application in
     * ActivityThread.mAllApplications through plain reflection. installPackage calls this before
     * the clone's Application is made, so the entry dropped is one created earlier in the process.
     * An empty list is left alone, and any reflection error is printed and ignored.
     */
    public static void removeLeadingApplication(ApplicationInfo ai) {
        try {
            if (JiaGuCompat.isProtectedApp(ai)) {
                Object activityThread = CRuntime.activityThread;
                if (activityThread != null) {
                    Field mAllApplications = activityThread.getClass().getDeclaredField("mAllApplications");
                    mAllApplications.setAccessible(true);
                    ArrayList<Application> applications = (ArrayList<Application>) mAllApplications.get(activityThread);
                    if (applications.size() > 0) {
                        applications.remove(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook that runs once, on the first component seen by registerActivityRecord or
     * onStubActivityCreated.
     */
    private void onComponentSeen(ComponentName componentName) {
    }

    /**
     * Pushes the clone's targetSdkVersion into process-wide state: CRuntime, AlarmManager's cached
     * target, VMRuntime and, by OS level, Compatibility (Android 12+) or Canvas (Android 9 to 11
     * with a target below 9). Each hidden member is null-checked first, because the reflection
     * wrapper holds null when the member does not exist on this OS.
     */
    private void setTargetSdkVersion(int targetSdkVersion) {
        CRuntime.targetSdkVersion = targetSdkVersion;

        AlarmManager alarmManager = (AlarmManager) CRuntime.hostContext.getSystemService("alarm");
        if (ref.android.app.AlarmManager.mTargetSdkVersion != null) {
            ref.android.app.AlarmManager.mTargetSdkVersion.set(alarmManager, targetSdkVersion);
        }

        Object runtime = VMRuntime.getRuntime.invoke();
        if (runtime != null && VMRuntime.setTargetSdkVersion != null) {
            VMRuntime.setTargetSdkVersion.invoke(runtime, targetSdkVersion);
            if (BuildCompat.isS()) {
                if (Compatibility.setTargetSdkVersion != null) {
                    Compatibility.setTargetSdkVersion.invoke(targetSdkVersion);
                }
            } else {
                if (CRuntime.sdkInt >= Build.VERSION_CODES.P) {
                    if (targetSdkVersion < Build.VERSION_CODES.P) {
                        if (Canvas.setCompatibilityVersion != null) {
                            // The value read here is discarded; only the setter call that follows
                            // has an effect.
                            Canvas.sCompatiblityVersion.get();
                            Canvas.setCompatibilityVersion.invoke(targetSdkVersion);
                        }
                    }
                }
            }
            // The compat callbacks proxy goes in on Android 14+ in every case, and on Android 12
            // or 13 only for targets below 12. It sits inside the VMRuntime check, so nothing is
            // installed when VMRuntime.setTargetSdkVersion could not be resolved.
            if (BuildCompat.isU() || (BuildCompat.isS() && CRuntime.targetSdkVersion < Build.VERSION_CODES.S)) {
                AppCompatCallbacksProxy.installCallbacksProxy();
            }
        }
    }

    /**
     * Lists the providers that the package manager reports for the current process name under the
     * clone package's uid, disabled ones included, and then removes each whose enabled flag is
     * false. Any failure, such as a package the host's PackageManager does not know, yields an
     * empty list. A null list from the package manager is returned as null.
     */
    private List<ProviderInfo> queryEnabledProviders(Context context) {
        List<ProviderInfo> providers = null;
        try {
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();

            ApplicationInfo info = CRuntime.hostContext.getPackageManager().getApplicationInfo(packageName, 0);

            providers = pm.queryContentProviders(CRuntime.processName, info.uid, PackageManager.MATCH_DISABLED_COMPONENTS);
            if (providers != null) {
                for (Iterator<ProviderInfo> it = providers.iterator(); it.hasNext(); ) {
                    if (!it.next().enabled) {
                        it.remove();
                    }
                }
            }
        } catch (Throwable e) {
            providers = new ArrayList<ProviderInfo>();

        }
        return providers;
    }

    /**
     * Asks the system activity manager for the task of a token with onlyRoot false, so any
     * activity in a task, not only its root, yields the task id.
     */
    public static int getTaskForActivity(IBinder token) {
        return IActivityManager.getTaskForActivity.invoke(ActivityManagerNative.getDefault.invoke(), token, false);
    }

    /**
     * Installs each provider through ActivityThread.installProvider unless its authority is
     * already a key in mProviderMap or CBlockSettings blocks its class name. With appOnCreated
     * true, multiprocess providers would be skipped; both callers here pass false. A failure in
     * one provider is swallowed, so the remaining providers still install.
     */
    private void installProviders(List<ProviderInfo> providers, Context context, boolean appOnCreated) {
        if (providers != null && providers.size() > 0) {
            Set<String> authorities = new HashSet<String>();
            ArrayMap providerMap = (ArrayMap) Reflect.of(CRuntime.activityThread).getFieldValue("mProviderMap");

            if (providerMap != null) {
                for (Iterator<Object> it = providerMap.keySet().iterator(); it.hasNext(); ) {
                    try {
                        Object key = it.next();
                        // Keys of mProviderMap carry the authority in a field named authority; a
                        // key whose field can't be read is skipped.
                        authorities.add((String) Reflect.of(key).readField("authority"));
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            }
            providers.size();
            for (ProviderInfo provider : providers) {
                if (!appOnCreated || !provider.multiprocess) {
                    if (authorities.contains(provider.authority)) {
                        continue;
                    }
                    if (CBlockSettings.isBlockedFeature(provider.name)) {
                        continue;
                    }
                    int rdelay = provider.applicationInfo.uid;
                    String rdir = provider.applicationInfo.dataDir;
                    String rdir1 = provider.applicationInfo.nativeLibraryDir;
                    try {
                        // Passing no holder makes ActivityThread instantiate the provider inside
                        // this process from the ProviderInfo, as a stable, no-release-needed,
                        // non-noisy reference.
                        ActivityThread.installProvider.invokeThrowable(CRuntime.activityThread, context, null, provider, false, true, true);
                    } catch (Throwable e) {
                    }
                }
            }
            providers.size();
            return;
        }
    }

    /**
     * Runs after Application.onCreate. If mProviderMap already holds any one of the listed
     * authorities it returns at once, and only when none is present does it install the whole list
     * again. If mProviderMap can't be read, nothing happens.
     */
    private void ensureProvidersInstalled(List<ProviderInfo> providers, Application app) {
        if (providers != null && providers.size() > 0) {
            Set<String> authorities = new HashSet<String>();
            ArrayMap providerMap = (ArrayMap) Reflect.of(CRuntime.activityThread).getFieldValue("mProviderMap");
            if (providerMap != null) {
                for (Object key : providerMap.keySet()) {
                    try {
                        authorities.add((String) Reflect.of(key).readField("authority"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                Iterator it = providers.iterator();
                while (it.hasNext()) {
                    if (authorities.contains(((ProviderInfo) it.next()).authority)) {
                        return;
                    }
                }
                installProviders(providers, app, false);
            }
        }
    }

    /**
     * Drops the provider reference cached by the System, Secure and, when the Global class exists,
     * Global name-value caches, so the next settings read acquires the provider again from
     * ActivityThread's records. replaceProviderProxies calls this after wrapping the settings
     * provider. On Pie+ it also calls Secure.clearProviderForTest.
     */
    public static void clearSettingsCaches() {
        RefStaticField<Object> refStaticField = Settings.System.sNameValueCache;
        if (refStaticField != null) {
            Object system = refStaticField.get();
            if (system != null) {
                clearNameValueCache(system);
            }
        }
        RefStaticField<Object> aLocal = Settings.Secure.sNameValueCache;
        if (aLocal != null) {
            Object secure = aLocal.get();
            if (secure != null) {
                clearNameValueCache(secure);
            }
        }
        if (BuildCompat.isPie()) {
            RefStaticMethod<Void> clearProviderForTest = Settings.Secure.clearProviderForTest;
            if (clearProviderForTest != null) {
                clearProviderForTest.invoke();
            }
        }
        if (Settings.Global.TYPE != null) {
            RefStaticField<Object> global = Settings.Global.sNameValueCache;
            if (global != null) {
                Object globalObj = global.get();
                if (globalObj != null) {
                    clearNameValueCache(globalObj);
                }
            }
        }
    }

    /**
     * From Oreo the cache holds a ContentProviderHolder that contains the provider; earlier
     * versions keep the provider directly in mContentProvider.
     */
    private static void clearNameValueCache(Object nameValueCache) {
        if (BuildCompat.isOreo()) {
            Object oreoObj = Settings.NameValueCacheOreo.mProviderHolder.get(nameValueCache);
            if (oreoObj != null) {
                Settings.ContentProviderHolder.mContentProvider.set(oreoObj, null);
            }
            return;
        }
        Settings.NameValueCache.mContentProvider.set(nameValueCache, null);
    }

    /**
     * For apps that target below Lollipop, passes their target to Message.updateCheckRecycle so
     * the recycle check uses the older rules; null or newer targets leave it unchanged.
     */
    private void fixLegacyMessageRecycle(ApplicationInfo appInfo) {
        if (appInfo != null && appInfo.targetSdkVersion < Build.VERSION_CODES.LOLLIPOP) {
            Message.updateCheckRecycle.invoke(appInfo.targetSdkVersion);
        }
    }

    /**
     * Looks the token up in ActivityThread.mActivities and returns the record's Activity, or null
     * when the token has no record.
     */
    public static Activity getActivityForToken(IBinder token) {
        Object activityRecordObj = ActivityThread.mActivities.get(CRuntime.activityThread).get(token);
        if (activityRecordObj != null) {
            return ActivityThread.ActivityClientRecord.activity.get(activityRecordObj);
        }
        return null;
    }

    /**
     * Reports a finished broadcast to the host; a failed call is only printed, so the result is
     * lost.
     */
    private void sendBroadcastResult(CBroadcastPendingResult pendingResult) {
        try {
            getService().finishReceiver(pendingResult);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Sets the context's base and op package names to the host package, which owns the process
     * uid, so the names this context gives system services match that uid. The ContentResolver
     * keeps the clone package name, except for one package name checked by literal, which also
     * gets the host's.
     */
    public void overridePackageName(Context context, String packageName) {
        ContextImpl.mBasePackageName.set(context, CRuntime.hostPackageName);
        ContextImpl.mOpPackageName.set(context, CRuntime.hostPackageName);
        ContentResolver resolver = context.getContentResolver();
        if (TextUtils.equals("com.google.android.gsf", context.getPackageName())) {
            ContentResolverJBMR2.mPackageName.set(resolver, CRuntime.hostPackageName);
        } else {
            ContentResolverJBMR2.mPackageName.set(resolver, packageName);
        }
    }

    /**
     * Sets the finishing flag so that the next unregisterStubActivity for this token clears the
     * flag and keeps the record instead of removing it.
     */
    public void markStubActivityPending(IBinder token) {
        synchronized (stubActivities) {
            final StubActivity stubActivity = (StubActivity) stubActivities.get(token);
            if (stubActivity != null) {
                stubActivity.finishing = true;
            }
        }
    }

    public void onAppProcessStarted(final int userId, final String packageName) {
        try {
            getService().clearPackageData(userId, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the connection's binder and this process's PlugClient to the host's registerClient
     * under the current userId; a failure is only printed.
     */
    public void unbindServiceConnection(IServiceConnection conn) {
        try {
            getService().registerClient(CRuntime.userId, PlugClient.getInstance(), conn.asBinder());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Drops the local proxy first, under receiverLock, and then tells the host outside the lock.
     */
    public void unregisterReceiver(IInterface r) {
        synchronized (receiverLock) {
            receiverProxies.remove(r);
        }
        try {
            getService().unregisterClient(CRuntime.userId, PlugClient.getInstance(), r.asBinder());
        } catch (RemoteException err) {
            err.printStackTrace();
        }
    }

    /**
     * A remote failure gives -1.
     */
    public int checkActivityPermission(int flags, IBinder token, int id, boolean foreground) {
        try {
            return getService().checkServiceBinding(flags, token, id, foreground);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public CBridge getBridge(int flags, String domain) {
        try {
            return getService().getBridge(flags, domain);
        } catch (RemoteException err) {
            err.printStackTrace();
            return null;
        }
    }

    public CReceiverProxy getReceiverProxy(IBinder r) {
        return (CReceiverProxy) receiverProxies.get(r);
    }

    /**
     * Walks ActivityThread's provider client records while holding the map's own lock. A record
     * whose local-provider field exists but holds null is removed. A provider from another package
     * than the host that the clone space has not installed is wrapped by ProviderProxyFactory, and
     * the proxy is written to both the record and its holder.
     */
    public void replaceProviderProxies() {
        Map<IBinder, Object> providerClientMap = ActivityThread.mProviderMap.get(CRuntime.activityThread);
        if (providerClientMap != null) {
            synchronized (providerClientMap) {
                HashSet<IInterface> processedProviders = new HashSet<IInterface>();
                RefField<ProviderInfo> fieldInfo;
                RefField<IInterface> fieldProvider;
                // From Oreo the holder class is ContentProviderHolder; before it, the class is
                // nested in IActivityManager, so the field wrappers are chosen per version.
                if (BuildCompat.isOreo()) {
                    fieldInfo = ContentProviderHolderOreo.info;
                    fieldProvider = (RefField) ContentProviderHolderOreo.provider;
                } else {
                    fieldInfo = IActivityManager.ContentProviderHolder.info;
                    fieldProvider = (RefField) IActivityManager.ContentProviderHolder.provider;
                }
                for (Iterator<Object> iterator = providerClientMap.values().iterator(); iterator.hasNext(); ) {
                    Object record = iterator.next();
                    IInterface local = ActivityThread.ProviderClientRecordJB.mProvider.get(record);
                    Object holder = ActivityThread.ProviderClientRecordJB.mHolder.get(record);

                    RefField<ContentProvider> localProviderRef = ActivityThread.ProviderClientRecordJB.mLocalProvider;
                    if (localProviderRef != null) {
                        ContentProvider localProvider = localProviderRef.get(record);
                        if (localProvider == null) {
                            iterator.remove();
                            continue;
                        }
                    }
                    ProviderInfo info = fieldInfo.get(holder);
                    if (!(local == null || info == null || info.packageName.equals(CRuntime.hostPackageName))) {
                        // Several mProviderMap keys can point at one record (one per authority),
                        // so a record already switched to a proxy in this pass shows that proxy
                        // here and is skipped instead of being wrapped twice.
                        if (!processedProviders.contains(local)) {
                            if (!CPackageManager.getInstance().isInstalled(CRuntime.userId,
                                    info.packageName)) {
                                IInterface proxyProvider = ProviderProxyFactory.createProxy(info.authority, local);
                                ActivityThread.ProviderClientRecordJB.mProvider.set(record, proxyProvider);

                                fieldProvider.set(holder, proxyProvider);
                                processedProviders.add(proxyProvider);

                                // The settings provider is also held by the Settings caches, which
                                // are cleared so they pick up the proxy.
                                if ("settings".equals(info.authority)) {
                                    clearSettingsCaches();
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Binds the provider's package first when it has no Application yet, because installPackage is
     * what installs its providers. Then it acquires a client through the host context for the
     * first authority and returns the IContentProvider binder, or null when the client or its
     * provider is missing.
     */
    public IBinder getProviderBinder(int userId, ProviderInfo info) {
        boolean inited;
        String authority;
        synchronized (packageApplications) {
            inited = packageApplications.containsKey(info.packageName);
        }
        System.currentTimeMillis();
        if (!inited) {
            ensureApplication(userId, info.packageName);
        }
        System.currentTimeMillis();
        // "a.b;a.c" gives "a.b"; an authority without ';' comes back whole as the single element.
        String[] authorities = semicolonPattern.split(info.authority);
        if (authorities == null || authorities.length == 0) {
            authority = info.authority;
        } else {
            authority = authorities[0];
        }
        ContentProviderClient client = ContentProviderCompat.acquireProviderClient(CRuntime.hostContext, authority, true);
        IInterface ci = null;
        if (client != null) {
            ci = ref.android.content.ContentProviderClient.mContentProvider.get(client);
            // Only the binder is kept, so the client is released at once.
            client.release();
        }
        if (ci != null) {
            return ci.asBinder();
        }
        return null;
    }

    public void deliverActivityResult(IBinder token, String who, int requestCode, int resultCode,
                                      Intent data) {
        // Works only after onStubActivityCreated has attached the Activity to the stub record;
        // otherwise the result is dropped.
        StubActivity stubActivity = getStubActivity(token);
        if (stubActivity != null && stubActivity.activity != null) {
            ActivityThread.sendActivityResult.invoke(CRuntime.activityThread, token, who, requestCode, resultCode, data);
        }
    }

    public long getInstallTime(int userId, String packageName) {
        try {
            return getService().getFirstInstallTime(userId, packageName);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query reports the current time as the install time.
            return System.currentTimeMillis();
        }
    }

    public void setFlagEnabled(boolean enable) {
    }

    public void recordPackageTime(int userId, String packageName, long time) {
        try {
            getService().updateTimeout(userId, packageName, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read without the lock; null when the package isn't bound yet.
     */
    public Application getApplication(String packageName) {
        return (Application) packageApplications.get(packageName);
    }

    public String orientationLabel(int orientation) {
        // Groups the ActivityInfo orientation constants: 0, 6 and 8 (landscape, sensor landscape,
        // reverse landscape) give the landscape label, 1, 7 and 9 the portrait one, and anything
        // else, including -1, the undefined label.
        switch (orientation) {
            case 0:
            case 6:
            case 8:
                return "横屏";

            case 1:
            case 7:
            case 9:
                return "竖屏";

            default:
                return "未定义";
        }
    }

    public void setUserState(int userId) {
        try {
            getService().clearTasks(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The host keeps the packages of each clone process by its pid.
    public String[] getPackagesForPid(int pid) {
        // The value is passed unchanged to the host's getPackageNames; a failure gives null.
        return getPackagesForUid(pid);
    }

    public String[] getPackagesForUid(int uid) {
        try {
            return getService().getPackageNames(uid);
        } catch (Exception err) {
            err.printStackTrace();
            return null;
        }
    }

    public void updateComponentState(int userId, String packageName, String componetName, int state) {
        try {
            getService().setComponentState(userId, packageName, componetName, state);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public String getCallingPackage(IBinder resultTo) {
        try {
            return getService().getCallingPackage(CRuntime.userId, resultTo);
        } catch (RemoteException err) {
            err.printStackTrace();
            return null;
        }
    }

    /**
     * The kind of sender a PendingIntent is, as ActivityManager's INTENT_SENDER_* numbers: 1 broadcast,
     * 2 activity, 4 service, 5 foreground service. Before Android 12 only "activity or not" can be
     * asked (hidden isActivity): anything else counts as a broadcast.
     */
    public int getPendingIntentType(PendingIntent intent) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (intent.isBroadcast()) {
                return 1;
            }
            if (intent.isForegroundService()) {
                return 5;
            }
            if (intent.isService()) {
                return 4;
            }
            return 2;
        }
        try {
            Object isActivity = PendingIntent.class.getMethod("isActivity").invoke(intent);
            return Boolean.TRUE.equals(isActivity) ? 2 : 1;
        } catch (Exception e) {
            // If the hidden method can't be called, the intent counts as an activity (2).
            return 2;
        }
    }

    public int getPendingUid(PendingIntent intent) {
        // Turns the PendingIntent into its binder and returns what getUidForToken gives for it, -1
        // on a null binder or failure.
        return getUidForToken(CPendingIntent.toBinder(intent));
    }

    /**
     * Sets each intent's extras loader to the stub activity's loader, so plugin Parcelables in the
     * extras can be read, then starts them from that activity. Returns false when there is no live
     * stub activity, leaving the launch to the caller.
     */
    public boolean startActivitiesInStub(IBinder token, Intent[] intents, Bundle options) {
        StubActivity stubActivity = getStubActivity(token);
        if (stubActivity != null && stubActivity.activity != null) {
            for (Intent intent : intents) {
                intent.setExtrasClassLoader(stubActivity.activity.getClassLoader());
            }
            stubActivity.activity.startActivities(intents, options);
            return true;
        }
        return false;
    }

    public int getUidForToken(IBinder callerToken) {
        if (callerToken != null) {
            try {
                return getService().getTaskId(CRuntime.userId, callerToken);
            } catch (RemoteException err) {
                err.printStackTrace();
            }
        }
        return -1;
    }

    public Intent[] resolveIntents(int userId, IBinder resultTo, Intent[] intents,
                                   ActivityInfo[] infos, Bundle option) {
        try {
            // The host returns the intents to launch, possibly rewritten; null on failure.
            return getService().startActivities(userId, PlugClient.getInstance(), resultTo,
                    intents, infos, option);
        } catch (RemoteException err) {
            err.printStackTrace();
            return null;
        }
    }

    public PlugBadge getPlugBadge(int userId) {
        try {
            return getService().getBadge(userId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Single-intent form of startActivitiesInStub; unlike it, an exception from startActivity
     * yields false instead of propagating.
     */
    public boolean startActivityInStub(IBinder token, Intent intent, Bundle options) {
        StubActivity stubActivity = getStubActivity(token);
        if (stubActivity != null) {
            Context activity = stubActivity.activity;
            if (activity != null) {
                try {
                    intent.setExtrasClassLoader(activity.getClassLoader());
                    stubActivity.activity.startActivity(intent, options);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }

    public List getProcessList() {
        // Host list queries return an empty list on failure, so callers never receive null from
        // the failure path.
        try {
            return getService().getInstalledPlugins();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public void notifyIntentDelivered(int userId, Intent intent) {
        try {
            getService().sendIntent(userId, intent);
        } catch (Exception e) {
        }
    }


    public void notifyIntentRemoved(final int userId, final Intent intent) {
        try {
            getService().removeIntent(userId, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IInterface getProviderInterface(int userId, ProviderInfo info) {
        try {
            IBinder binder = getService().getProviderBinder(userId, info);
            if (binder != null) {
                return ContentProviderNative.asInterface.invoke(binder);
            }
            return null;
        } catch (RemoteException err) {
            err.printStackTrace();
            return null;
        }
    }

    public boolean isComponentEnabled(int userId, String packageName, ComponentName componentName, int state) {
        try {
            return getService().unbindComponent(userId, packageName, componentName, state);
        } catch (Exception err) {
            return false;
        }
    }

    public List getRecentTasks(int maxNum, int flags) {
        try {
            return getService().getRecentTasks(CRuntime.userId, CRuntime.packageName, maxNum, flags).getList();
        } catch (RemoteException err) {
            err.printStackTrace();
            return new ArrayList();
        }
    }

    public List getRunningTasks() {
        List runningServices = null;
        try {
            runningServices = getService().getServices(CRuntime.userId, CRuntime.packageName).getList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both a failed call and a null list from the host give an empty list.
        if (runningServices == null) {
            return new ArrayList();
        }
        return runningServices;
    }

    public int[] getRunningUids() {
        try {
            return getService().getPids();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed call gives an empty array.
            return new int[0];
        }
    }

    public List getRecentTasksList(int userId) {
        try {
            return getService().getRunningPlugins(userId);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public List getStackList(int maxNum) {
        List infos;
        try {
            infos = getService().getReceivers(CRuntime.userId, CRuntime.packageName, maxNum).getList();
        } catch (Exception e) {
            e.printStackTrace();
            infos = new ArrayList<>();
        }
        return infos;
    }

    public StubActivity getStubActivity(IBinder token) {
        // A null token returns null without taking the lock.
        if (token != null) {
            synchronized (stubActivities) {
                return (StubActivity) stubActivities.get(token);
            }
        }
        return null;
    }

    public List getServiceList(int maxNum) {
        try {
            return getService().getProcessesInPackage(CRuntime.userId, CRuntime.packageName, maxNum).getList();
        } catch (RemoteException err) {
            err.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * Binds the package, then needs the CompatibilityInfo that installPackage cached, to get the
     * LoadedApk for the service's ApplicationInfo. It asks that LoadedApk for its Application and
     * falls back to the package's Application if that is null. A null serviceInfo, failed binding,
     * missing compat info or missing LoadedApk each return null.
     */
    public Application prepareServiceApplication(int userId, ServiceInfo serviceInfo, String packageName) {
        System.currentTimeMillis();
        if (serviceInfo == null) {
            return null;
        }
        Application app = ensureApplication(userId, packageName);
        if (app == null) {
            return null;
        }
        Object compat = compatibilityInfos.get(packageName);
        if (compat == null) {
            return null;
        }
        Object loadedApk = ActivityThread.getPackageInfoNoCheck.invoke(CRuntime.activityThread, serviceInfo.applicationInfo, compat);

        if (loadedApk == null) {
            return null;
        }
        // makeApplication returns the LoadedApk's existing Application when one is set, so this
        // creates one only for a LoadedApk not bound yet.
        Application service = LoadedApk.makeApplication.invoke(loadedApk, false, null);
        System.currentTimeMillis();
        return service != null ? service : app;
    }

    /** A setting of the clone (table 1 = secure, as the settings provider keeps them), read from the host's settings store. */
    public String getSettingValue(String packageName, int table, String key) {
        try {
            return getService().resolveName(CRuntime.userId, table, key);
        } catch (RemoteException err) {
            err.printStackTrace();
        }
        return null;
    }

    public String getPackageForUid(int userId, int uid, String sharedPackageName) {
        try {
            // Only a non-empty sharedPackageName reaches the host; the uid goes in the argument
            // that getSettingValue uses for the table.
            if (!TextUtils.isEmpty(sharedPackageName)) {
                return getService().resolveName(userId, uid, sharedPackageName);
            }
        } catch (RemoteException err) {
            err.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the package's sharedUserId when it has a non-empty one and otherwise the package name;
     * the lookup runs once, since the field caches either result.
     */
    public String getSharedUserId() {
        if (sharedUserIdCache == null) {
            sharedUserIdCache = CRuntime.packageName;
            try {
                String appSharedUserId = CRuntime.hostContext.getPackageManager().getPackageInfo(CRuntime.packageName, 0).sharedUserId;
                if (!TextUtils.isEmpty(appSharedUserId)) {
                    sharedUserIdCache = appSharedUserId;
                }
            } catch (PackageManager.NameNotFoundException err) {
                err.printStackTrace();
            }
        }
        return sharedUserIdCache;
    }

    public int checkPackageInstall(int userId, String hostPackage, String packageName, boolean ignore, String startPath) {
        try {
            // A host result of -4 makes this process mark its client ready and kill itself before
            // returning; any exception gives -1.
            int ret = getService().startService(userId, hostPackage, packageName, ignore, startPath);

            if (ret == -4) {
                PlugClient.getInstance().markReady();
                PlugClient.getInstance().killProcess();
            }
            return ret;
        } catch (Exception e) {
            return -1;
        }
    }

    public void setActivityOrientation(IBinder token, String packageName, int activityOrientation) {
        try {
            getService().attachProcess(CRuntime.userId, token, packageName, activityOrientation);
        } catch (RemoteException err) {
            err.printStackTrace();
        }
    }

    /**
     * register activity
     *
     * @param stubInfo
     * @param stub
     */
    public void registerStubActivity(CStub.StubInfo stubInfo, ActivityStub stub) {
        // The stub's token keys the record. A token already present returns at once, so the host
        // gets one registration per token even when handleLaunchActivity saw it first.
        IBinder activityToken = ref.android.app.Activity.mToken.get(stub);

        ActivityInfo pluginInfo = (ActivityInfo) stubInfo.componentInfo;

        synchronized (stubActivities) {
            if (stubActivities.containsKey(activityToken)) {
                return;
            }
            StubActivity stubActivity = new StubActivity(stubInfo.callerPkg, stubInfo.callerActivity);
            stubActivities.put(activityToken, stubActivity);
        }
        ComponentName componetName = new ComponentName(stubInfo.componentInfo.packageName, stubInfo.componentInfo.name);
        String taskAffinity = CTaskStack.taskAffinityOf(pluginInfo);
        // The task is read from the system for this token, separately from stubInfo.callerTaskId,
        // which is sent as the last argument.
        int selfTaskId = CActivityManager.getTaskForActivity(activityToken);

        int currentTheme = pluginInfo.getThemeResource();
        CActivityManager.getInstance().registerActivityRecord(activityToken, componetName,
                pluginInfo.flags, pluginInfo.launchMode, taskAffinity, stubInfo.affinity, selfTaskId,
                stubInfo.taskRoot, stubInfo.clearTarget, currentTheme, stubInfo.callerTaskId);
    }

    public void registerReceiverFilter(IBinder b, IntentFilter intentFilter) {
        try {
            getService().registerReceiver(CRuntime.userId, PlugClient.getInstance(), b, intentFilter);
        } catch (RemoteException err) {
            err.printStackTrace();
        }
    }

    /**
     * Inspects a main-handler message, either a transaction (EXECUTE_TRANSACTION) or a legacy
     * LAUNCH_ACTIVITY. True means this method dealt with the message; false lets normal handling
     * continue, with the intent and ActivityInfo swapped for the plugin's where this was a stub
     * launch.
     */
    public boolean handleLaunchActivity(android.os.Message msg) {
        Intent intent = null;
        Object transaction = null;
        if (msg.what == HCallbackProxy.executeTransactionCode) {

            // Only the first callback of the transaction is read; for a launch it is the
            // LaunchActivityItem.
            List items = ClientTransaction.mActivityCallbacks.get(msg.obj);
            if (items != null && items.size() > 0) {
                transaction = items.get(0);
                intent = LaunchActivityItem.mIntent.get(transaction);
            }

            // When that first item is a top-resumed change and the client record already has the
            // requested top-resumed state, true is returned so the redundant change is not
            // applied.
            if (transaction != null && transaction.getClass().equals(ActivityThread.TopResumedActivityChangeItem.TYPE) && ActivityThread.TopResumedActivityChangeItem.mOnTop != null) {
                boolean topResume = ActivityThread.TopResumedActivityChangeItem.mOnTop.get(transaction);
                if (ActivityThread.ActivityClientRecord.isTopResumedActivity != null) {
                    if (ClientTransaction.mActivityToken != null) {
                        Object item = ClientTransaction.mActivityToken.get(msg.obj);
                        Object clientRecord = null;
                        if (ClientTransactionHandler.getActivityClient != null) {
                            clientRecord = ClientTransactionHandler.getActivityClient.invoke(CRuntime.activityThread, item);
                        }
                        if (clientRecord != null && (boolean) ActivityThread.ActivityClientRecord.isTopResumedActivity.get(clientRecord) == topResume) {
                            //已经是TopResume状态，不将TopResumeActivityItem添加到ClientTransation中去了
                            return true;
                        }
                    }
                }
            }

        } else if (msg.what == HCallbackProxy.launchActivityCode) {
            intent = ActivityThread.ActivityClientRecord.intent.get(msg.obj);
        }

        if (intent == null) {
            return false;
        }
        // CStub.parseStubInfo reads the plugin target carried by the stub intent; an intent that
        // carries none is an ordinary launch and is left alone.
        CStub.StubInfo stubInfo = CStub.parseStubInfo(intent);
        if (stubInfo == null) {
            return false;
        }
        ActivityInfo pluginInfo = (ActivityInfo) stubInfo.componentInfo;
        // An activity declared for another process name is not handled here.
        if (!TextUtils.equals(pluginInfo.processName, CRuntime.processName)) {

            return false;
        }
        IBinder token = null;
        // On Android 13+ the token comes from the LaunchActivityItem when that field exists,
        // otherwise from the transaction itself; LAUNCH_ACTIVITY keeps it in the client record.
        if (msg.what == HCallbackProxy.executeTransactionCode) {
            if (BuildCompat.isT() && transaction != null) {
                RefField<IBinder> mActivityRef = LaunchActivityItem.mActivityToken;
                if (mActivityRef != null) {
                    token = mActivityRef.get(transaction);
                } else {
                    token = ClientTransaction.mActivityToken.get(msg.obj);
                }
            } else {
                token = ClientTransaction.mActivityToken.get(msg.obj);
            }
        } else {
            token = ActivityThread.ActivityClientRecord.token.get(msg.obj);
        }
        if (token == null) {
            return false;
        }
        // Registers a token not seen yet, with the same steps as registerStubActivity.
        synchronized (this.stubActivities) {
            if (!this.stubActivities.containsKey(token)) {
                StubActivity stubActivity = new StubActivity(stubInfo.callerPkg, stubInfo.callerActivity);
                new StringBuilder().append("handLaunchActivity 添加 ").append(token).append(",").append(stubActivity);
                this.stubActivities.put(token, stubActivity);
                {
                    ComponentName componetName = new ComponentName(stubInfo.componentInfo.packageName,
                            stubInfo.componentInfo.name);
                    String taskAffinity = CTaskStack.taskAffinityOf(pluginInfo);
                    int selfTaskId = getTaskForActivity(token);

                    int currentTheme = pluginInfo.getThemeResource();
                    // clearTarget indexes ClearType.values(); a value outside that range throws
                    // here.
                    CTaskStack.ClearType ct = CTaskStack.ClearType.values()[stubInfo.clearTarget];
                    CActivityManager.getInstance().registerActivityRecord(token, componetName,
                            pluginInfo.flags, pluginInfo.launchMode, taskAffinity, stubInfo.affinity, selfTaskId,
                            stubInfo.taskRoot, stubInfo.clearTarget, currentTheme, stubInfo.callerTaskId);
                }
            }
        }
        // update stub intent
        synchronized (this.packageApplications) {
            // If this runs on the main looper, ensureApplication calls installPackage directly,
            // which takes the same monitor again re-entrantly instead of waiting on it.
            Application app = (Application) this.packageApplications.get(pluginInfo.packageName);
            // Package not bound yet: bind it, post a copy of this message at the front of
            // ActivityThread's H queue, and return true so this copy is dropped. The copy is
            // handled next and finds the Application. If binding fails, the system is asked to
            // finish the token and the process kills itself.
            if (app == null) {

                try {
                    ensureApplication(stubInfo.userId, pluginInfo.packageName);
                    Object stubHandler = ActivityThread.mH.get(CRuntime.activityThread);
                    android.os.Message launchMessage = android.os.Message.obtain(msg);
                    ((android.os.Handler) stubHandler).sendMessageAtFrontOfQueue(launchMessage);

                } catch (Exception err) {
                    if (BuildCompat.isOreo()) {
                        IActivityManagerN.finishActivity.invoke(ActivityManagerNative.getDefault.invoke(), token, 0, null, 0);
                    } else {
                        IActivityManagerN.finishActivity.invoke(ActivityManagerNative.getDefault.invoke(), token, 0, null, 0);
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                return true;
            }
            ClassLoader classLoader = app.getClassLoader();
            if (classLoader == null) {
                classLoader = app.getClass().getClassLoader();
            }
            // stubInfo.intent is the plugin's own intent, given the plugin's loader for its
            // extras.
            Intent pluginIntent = CStub.setClassLoaderForExtras(stubInfo.intent, classLoader);
            if (msg.what == HCallbackProxy.executeTransactionCode) {
                // Putting the plugin intent and ActivityInfo on the LaunchActivityItem makes
                // ActivityThread instantiate the plugin's activity class rather than the stub's.
                LaunchActivityItem.mIntent.set(transaction, pluginIntent);
                LaunchActivityItem.mInfo.set(transaction, pluginInfo);
                // On Android 12+ the client record is built in preExecute, so it runs now with the
                // swapped item. Without preExecute, the existing record's intent, ActivityInfo and
                // LoadedApk are patched directly instead.
                if (BuildCompat.isS()) {
                    RefMethod<Void> preExecute = LaunchActivityItem.preExecute;
                    if (preExecute != null) {
                        preExecute.invoke(transaction, CRuntime.activityThread, token);
                    } else {
                        Object clientRecord = ClientTransactionHandler.getActivityClient.invoke(CRuntime.activityThread, token);
                        if (clientRecord != null) {
                            ActivityThread.ActivityClientRecord.intent.set(clientRecord, pluginIntent);
                            ActivityThread.ActivityClientRecord.activityInfo.set(clientRecord, pluginInfo);
                            ActivityThread.ActivityClientRecord.packageInfo.set(clientRecord,
                                    ActivityThread.getPackageInfoNoCheck.invoke(CRuntime.activityThread, pluginInfo.applicationInfo,
                                            LaunchActivityItem.mCompatInfo.get(transaction)));
                        }
                    }
                    IActivityClientControllerProxy.hookClientController(null);
                }
            } else if (msg.what == HCallbackProxy.launchActivityCode) {
                ActivityThread.ActivityClientRecord.activityInfo.set(msg.obj, pluginInfo);
                ActivityThread.ActivityClientRecord.intent.set(msg.obj, pluginIntent);
            }
            int activityOrientation = pluginInfo.screenOrientation;
            // -1 is the unspecified orientation; any other value is requested from the system for
            // this token, so the window follows the plugin's declared orientation rather than the
            // stub's.
            if (activityOrientation != -1) {
                orientationLabel(activityOrientation);
                IActivityManager.setRequestedOrientation.invoke(ActivityManagerNative.getDefault.invoke(),
                        token, pluginInfo.screenOrientation);
            }
            return false;
        }
    }

    public void publishService(IServiceConnection conn, int userId, ComponentName componentName) {
        try {
            // Sends the caller's CRuntime.userId together with the target userId; failures are
            // dropped silently.
            getService().bindPluginService(CRuntime.userId, PlugClient.getInstance(), conn.asBinder(), userId, componentName);
        } catch (Exception err) {
        }
    }

    /**
     * The argument is an ActivityClientRecord; its token's stub record is kept through the next
     * unregisterStubActivity.
     */
    public void onActivityDestroyed(Object activity) {
        if (activity != null) {
            IBinder token = ActivityThread.ActivityClientRecord.token.get(activity);
            if (token != null) {
                getInstance().markStubActivityPending(token);
            }
        }
    }

    /**
     * Runs on the main thread. It takes the stub's Activity, or failing that the one in
     * ActivityThread's record, and climbs mParent to the outermost activity. If that one is not
     * finished, it reads its result code and data under the activity's monitor. It then asks the
     * system to finish this token with them and sets mFinished so the same activity is not
     * finished twice.
     */
    public void finishStubActivity(final IBinder token) {
        mainHandler.post(new Runnable() {
            public void run() {
                StubActivity stubActivity = getStubActivity(token);
                if (stubActivity == null) {
                    return;
                }
                Activity activity = stubActivity.activity;
                if (activity == null && ActivityThread.mActivities != null) {
                    Object clientRecord = ActivityThread.mActivities.get(CRuntime.activityThread).get(token);
                    if (!(clientRecord == null || ActivityThread.ActivityClientRecord.activity == null)) {
                        activity = ActivityThread.ActivityClientRecord.activity.get(clientRecord);
                    }
                }
                while (true) {
                    Activity parent = ref.android.app.Activity.mParent.get(activity);
                    if (parent == null) {
                        break;
                    }
                    activity = parent;
                }
                if (activity != null && !ref.android.app.Activity.mFinished.get(activity)) {
                    Integer resultCode;
                    Intent data;
                    synchronized (activity) {
                        resultCode = ref.android.app.Activity.mResultCode.get(activity);
                        resultCode.intValue();
                        data = ref.android.app.Activity.mResultData.get(activity);
                    }
                    if (BuildCompat.isOreo()) {
                        IActivityManagerN.finishActivity.invoke(ActivityManagerNative.getDefault.invoke(), token, resultCode,
                                data, 0);
                    } else {
                        IActivityManagerN.finishActivity.invoke(ActivityManagerNative.getDefault.invoke(), token, resultCode,
                                data, 0);
                    }
                    ref.android.app.Activity.mFinished.set(activity, true);
                }
            }
        });
    }

    /**
     * Makes installPackage always run on the main looper. A caller on another thread posts the
     * work and blocks on the ConditionVariable until the runnable has stored its result and opened
     * it.
     */
    public Application ensureApplication(final int userId, final String packageName) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            lastApplication = installPackage(userId, packageName);
            return lastApplication;
        }
        final ConditionVariable ready = new ConditionVariable();
        final Application[] result = new Application[1];
        CRuntime.mainHandler.post(new Runnable() {
            public void run() {
                result[0] = installPackage(userId, packageName);
                lastApplication = result[0];
                ready.open();
            }
        });
        ready.block();
        return result[0];
    }

    /**
     * Runs on the main thread. It binds the intent's extras to the stub activity's loader when one
     * is attached, then uses the first new-intent entry point this OS has: Android 12
     * handleNewIntent with the client record, older handleNewIntent with the token, then the
     * performNewIntents variants. A missing record or any exception leaves the intent undelivered.
     */
    public void scheduleNewIntent(final IBinder token, final Intent intent) {
        mainHandler.post(new Runnable() {
            public void run() {
                try {
                    StubActivity stub = getStubActivity(token);
                    if (stub != null) {
                        Context activity = stub.activity;
                        if (activity != null) {
                            IntentCompat.fixIntent(intent, activity.getClassLoader());
                        }
                    }
                    List<Intent> intents = new ArrayList<>();
                    intents.add(intent);
                    if (ActivityThreadS.handleNewIntent != null) {
                        Map<IBinder, Object> mActivities = ActivityThread.mActivities.get(CRuntime.activityThread);
                        if (mActivities != null) {
                            Object clientRecord = mActivities.get(token);
                            if (clientRecord != null) {
                                ActivityThreadS.handleNewIntent.invoke(CRuntime.activityThread, clientRecord,
                                        Collections.singletonList(intent));
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (ActivityThread.handleNewIntent != null) {
                        ActivityThread.handleNewIntent.invoke(CRuntime.activityThread, token, intents);
                        return;
                    } else if (ActivityThreadNMR1.performNewIntents != null) {
                        ActivityThreadNMR1.performNewIntents.invoke(CRuntime.activityThread, token, intents, true);
                        return;
                    } else if (ActivityThread.performNewIntents != null) {
                        ActivityThread.performNewIntents.invoke(CRuntime.activityThread, token, intents);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            }
        });
    }


    /**
     * Binds a clone package into this process, or returns the Application already cached for it.
     * Everything up to creating the Application and installing its providers runs under the
     * packageApplications lock; onCreate and the provider re-check run after the lock is released.
     * Any failure marks CRuntime.initFailed and is rethrown.
     */
    public Application installPackage(int userId, String packageName) {
        try {
            List providers;
            Application app;
            synchronized (packageApplications) {
                Application existApplication = (Application) packageApplications.get(packageName);
                if (existApplication != null) {
                    return existApplication;
                }
                // Per-package process settings are applied before any later step reads them.
                applyProcessConfig(userId, packageName);
                // Dropping the cached LoadedApk for this name keeps the package context created
                // next from reusing one from an earlier binding.
                ActivityThread.mPackages.get(CRuntime.activityThread).remove(packageName);
                if (ActivityThread.mResourcePackages != null) {
                    ActivityThread.mResourcePackages.get(CRuntime.activityThread).remove(packageName);
                }
                Context systemContext = CRuntime.getPackageContext(packageName);
                if (systemContext == null) {

                    // Returning here, before anything is cached, lets a later call try again.
                    return null;
                }
                if (CPackageManager.getInstance().findPackage(userId, packageName) == null) {

                    return null;
                }
                if (BuildCompat.isPie()) {
                    Object loadedApkRes = ManifestConfigSource.ctor.newInstance(systemContext);
                    ApplicationConfig.ctor.newInstance(loadedApkRes);
                }
                Object loadedApk = ContextImpl.mPackageInfo.get(systemContext);
                if (loadedApk == null) {

                    return null;
                }
                // ApplicationCompat.fixApplicationInfo changes this same object, so the LoadedApk
                // and later reads of it see the adjusted values.
                ApplicationInfo info = LoadedApk.mApplicationInfo.get(loadedApk);
                JiaGuCompat.detectShellType(info);
                // Native I/O redirection for the clone's user and package is set up before any of
                // the package's code runs.
                CNative.redirectIO(userId, systemContext.getApplicationInfo());
                CNative.installNativeHook();

                ApplicationCompat.fixApplicationInfo(userId, info);
                String originPublicSourceDir = info.publicSourceDir;
                fixLegacyMessageRecycle(info);
                setTargetSdkVersion(info.targetSdkVersion);
                CEnvironment.createPackageDirs(userId, info);
                BuildCompat.isNougat();
                if (ApplicationInfoN.deviceEncryptedDataDir != null) {
                    ApplicationInfoN.deviceEncryptedDataDir.get(info);
                }
                Arrays.toString(info.sharedLibraryFiles);
                // Security.removeProvider drops the registered provider named "AndroidNSSP" before
                // a new one is installed from the clone's context, so network security config
                // comes from the clone's manifest.
                if (NetworkSecurityConfigProvider.install != null) {
                    Security.removeProvider("AndroidNSSP");
                    NetworkSecurityConfigProvider.install.invoke(systemContext);
                }
                // mBoundApplication gets the clone's ApplicationInfo, process name, LoadedApk and
                // enabled providers, so framework code that reads the bound-app data sees the
                // clone.
                Object activityData = ActivityThread.mBoundApplication.get(CRuntime.activityThread);
                ActivityThread.AppBindData.appInfo.set(activityData, info);
                ActivityThread.AppBindData.processName.set(activityData, CRuntime.processName);
                ActivityThread.AppBindData.info.set(activityData, loadedApk);
                providers = queryEnabledProviders(systemContext);
                ActivityThread.AppBindData.providers.set(activityData, providers);
                if (LoadedApk.mSecurityViolation != null) {
                    LoadedApk.mSecurityViolation.set(loadedApk, false);
                }
                // On N+ an app that targets below N gets a relaxed VM policy, and on N+
                // sVmPolicyMask is cleared to 0 when it exists.
                if (BuildCompat.isNougat()) {
                    if (CRuntime.sdkInt >= Build.VERSION_CODES.N && info.targetSdkVersion < Build.VERSION_CODES.N) {
                        StrictModeCompat.relaxVmPolicy();
                    }
                    if (StrictMode.sVmPolicyMask != null) {
                        StrictMode.sVmPolicyMask.set(0);
                    }
                }
                // java.io.tmpdir points at the clone's per-user package directory, e.g.
                // <userPackageDir>/cache.
                System.setProperty("java.io.tmpdir", new File(CEnvironment.getUserPackageDir(userId,
                        packageName), "cache").getAbsolutePath());
                File cacheFile = null;
                // The code cache dir (M+) or the cache dir serves as the disk cache for the
                // hardware renderer (HardwareRenderer on Q+, ThreadedRenderer earlier) and
                // RenderScript, all set only from Lollipop.
                if (CRuntime.apiLevel >= Build.VERSION_CODES.M) {
                    cacheFile = systemContext.getCodeCacheDir();
                } else {
                    cacheFile = systemContext.getCacheDir();
                }
                if (BuildCompat.isLollipop()) {
                    if (BuildCompat.isQ()) {
                        RefStaticMethod<Void> setupDiskCache = HardwareRenderer.setupDiskCache;
                        if (setupDiskCache != null) {
                            setupDiskCache.invoke(cacheFile);
                        }
                    } else {
                        RefStaticMethod<Void> setupDiskCache = ThreadedRenderer.setupDiskCache;
                        if (setupDiskCache != null) {
                            setupDiskCache.invoke(cacheFile);
                        }
                    }
                    if (BuildCompat.isMarshmallow()) {
                        RefStaticMethod<Void> setupDiskCache = RenderScriptCacheDir.setupDiskCache;
                        if (setupDiskCache != null) {
                            setupDiskCache.invoke(cacheFile);
                        }
                    } else {
                        RefStaticMethod<Void> setupDiskCache = RenderScript.setupDiskCache;
                        if (setupDiskCache != null) {
                            setupDiskCache.invoke(cacheFile);
                        }
                    }
                }

                // External files and cache directories become single-entry arrays under the
                // clone's external storage directory, e.g. <externalSdcardDir>/files.
                if (ContextImpl.mExternalFilesDirs != null) {
                    File[] filesDirs = new File[]{new File(CEnvironment.getExternalSdcardDir(userId, packageName),
                            "files")};
                    ContextImpl.mExternalFilesDirs.set(systemContext, filesDirs);
                }
                if (ContextImpl.mExternalCacheDirs != null) {
                    File[] externalCacheFileDirs = new File[]{new File(CEnvironment.getExternalSdcardDir(userId, packageName),
                            "cache")};
                    ContextImpl.mExternalCacheDirs.set(systemContext, externalCacheFileDirs);
                }

                Object compatInfo = compatibilityInfos.get(packageName);
                // Built once per package from the current screen layout and smallest width,
                // without forcing compat mode, and cached for prepareServiceApplication.
                if (compatInfo == null) {
                    compatInfo = CompatibilityInfo.ctor.newInstance(info,
                            systemContext.getResources().getConfiguration().screenLayout,
                            systemContext.getResources().getConfiguration().smallestScreenWidthDp, false);
                    compatibilityInfos.put(packageName, compatInfo);
                }
                CRuntime.appLabel = info.loadLabel(packageManager).toString();
                Object disObj = LoadedApk.mDisplayAdjustments.get(loadedApk);
                DisplayAdjustments.setCompatibilityInfo.invoke(disObj, compatInfo);
                // LoadedApk.makeApplication returns mApplication when it is set, so both
                // references are cleared to make it create the clone's Application.
                ActivityThread.mInitialApplication.set(CRuntime.activityThread, null);
                LoadedApk.mApplication.set(loadedApk, null);
                // While the Application is made, apps matched by PackageManagerDetect.shouldHide
                // see the detection proxy as the static package manager; the finally block puts
                // the default proxy back even when creation throws.
                if (PackageManagerDetect.shouldHide(info)) {
                    ActivityThread.sPackageManager.set(IPackageManagerProxy.getInstance().getDetectionProxy());
                }
                removeLeadingApplication(info);
                clearSettingsCaches();
                VMRuntimeHook.hook();
                VendingSupport.init(systemContext);
                // Reports CRuntime.packageName, the process's own package, rather than the
                // packageName argument.
                markPackageLaunched(userId, CRuntime.packageName);
                // init application
                try {
                    app = LoadedApk.makeApplication.invokeThrowable(loadedApk, false, null);
                    ContextUtil.fixPackageName(app.getBaseContext(), app.getPackageName());
                } finally {
                    if (PackageManagerDetect.shouldHide(info)) {
                        ActivityThread.sPackageManager.set(IPackageManagerProxy.getInstance().getDefaultProxy());
                    }
                }

                Context application = app.getApplicationContext();
                Context base = app.getBaseContext();
                // Only the first Application this instance creates becomes mInitialApplication.
                if (!initialApplicationSet) {
                    ActivityThread.mInitialApplication.set(CRuntime.activityThread, app);
                    initialApplicationSet = true;
                }
                // Cached before onCreate, so calls back into installPackage during onCreate get
                // this Application instead of binding again.
                packageApplications.put(packageName, app);
                XposedHook.attachHooks(app);
                overridePackageName(app.getBaseContext(), packageName);
                // Providers are installed before Application.onCreate, the same order the platform
                // uses, unless JiaGuCompat says this app must not get them here.
                if (!JiaGuCompat.skipsProviderInstall(info)) {
                    installProviders(providers, app, false);
                }
            }
            InstrumentationProxy.hook();
            InstrumentationProxy.get().callApplicationOnCreate(app);
            ArrayMap map = (ArrayMap) Reflect.of(CRuntime.activityThread).getFieldValue("mProviderMap");
            // After onCreate, providers are installed again only when none of their authorities is
            // registered yet.
            ensureProvidersInstalled(providers, app);
            // The handler callback hook is installed again after application code has run.
            HCallbackProxy.install();
            return app;
        } catch (Throwable t) {
            CRuntime.initFailed = true;
            throw new RuntimeException(t);
        }
    }

    public void scheduleBroadcast(ComponentName componentName, CBroadcastPendingResult pendingResult,
                                  Intent intent) {
        // The receiver runs later on the main thread, under the userId this process was started
        // with.
        mainHandler.post(new StaticBroadcastReceiveImpl(CRuntime.userId, componentName, pendingResult,
                intent));
    }

    public void preloadMainApplication() {
        System.currentTimeMillis();
        // Binds the process's own package, blocking a non-main caller until that is done.
        ensureApplication(CRuntime.userId, CRuntime.packageName);
        System.currentTimeMillis();
    }

    public boolean isProcessRunning(final int userId, final String packageName) {
        try {
            return getService().isPackageInstalled(userId, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Takes a freshly created stub activity. It sets the host package names on its ContextImpl and
     * applies the theme from the activity's ActivityInfo, swapped for the plugin's at launch. It
     * also attaches the activity to its stub record and, for a task root, sets the task icon from
     * the app icon.
     */
    public void onStubActivityCreated(Activity activity, Bundle bundle) {
        Context baseContext = activity.getBaseContext();
        // getImpl unwraps the context wrappers down to the ContextImpl that holds the package-name
        // fields.
        Context truecontext = (Context) ContextImpl.getImpl.invoke(baseContext);

        overridePackageName(truecontext, activity.getPackageName());

        ActivityInfo activityInfo = ref.android.app.Activity.mActivityInfo.get(activity);

        if (activityInfo != null && activityInfo.theme != 0) {
            activity.setTheme(activityInfo.theme);
        }

        TypedArray array = activity.obtainStyledAttributes(R_Hide.styleable.Window.get());
        // A theme that asks to show the wallpaper gets the wallpaper drawable as its window
        // background; a failure keeps the default.
        if (array != null && array.getBoolean(R_Hide.styleable.Window_windowShowWallpaper.get().intValue(), false)) {
            try {
                activity.getWindow().setBackgroundDrawable(WallpaperManager.getInstance(activity).getDrawable());
            } catch (Exception e) {
            }
        }
        if (array != null) {
            array.recycle();
        }
        if (!componentInitialized) {
            componentInitialized = true;
            onComponentSeen(activity.getComponentName());
        }
        StubActivity stubActivity = (StubActivity) stubActivities.get(ref.android.app.Activity.mToken.get(activity));
        if (stubActivity != null) {
            stubActivity.activity = activity;
            stubActivity.activityInfo = activityInfo;
            // lastResumedTime starts here; updateWindowStyle ignores calls within 500 ms of it.
            stubActivity.lastResumedTime = System.currentTimeMillis();
        }

        Intent intent = activity.getIntent();
        ApplicationInfo info = truecontext.getApplicationInfo();
        if (intent != null && activity.isTaskRoot()) {
            try {
                Drawable logo = info.loadIcon(activity.getPackageManager());
                Bitmap bitmap = null;
                if (logo != null) {
                    if (logo instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) logo).getBitmap();
                    } else {
                        bitmap = BitmapUtils.drawableToBitmap(logo, activity.getBaseContext());
                    }
                }
                // The label is left null and only the app icon, turned into a Bitmap when needed,
                // is set.
                activity.setTaskDescription(new ActivityManager.TaskDescription(null, bitmap));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public boolean isProcessRestricted() {
        try {
            // The host is asked only when this process has no in-process host service and runs on
            // API 26+; every other case, and a failure, gives false.
            if (CRuntime.hostService == null && CRuntime.apiLevel >= Build.VERSION_CODES.O) {
                return getService().isSystemReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public Intent getAllowedIntent(Intent service) {
        String action = service.getAction();
        // A null action or one outside launchShortcutActions gives null.
        if (action == null || !launchShortcutActions.contains(action)) {
            return null;
        }
        return service;
    }

    public boolean stopProcessById(Integer pidOrToken) {
        // A null argument gives false without a host call.
        if (pidOrToken == null) {
            return false;
        }
        try {
            return getService().isUserUnlocked(pidOrToken);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public int grantUriPermission(int pid, String packageName, int targetUid, int mimeType) {
        try {
            return getService().checkPermission(pid, packageName, targetUid, mimeType, CRuntime.packageName);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed call gives 0.
            return 0;
        }
    }

    public boolean canHandleIntent(Intent intent) {
        try {
            return getService().canResolveIntent(CRuntime.userId, intent);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getPackageMode(int userId, String packageName) {
        try {
            return getService().getPackageUid(userId, packageName);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed call gives 1.
            return 1;
        }
    }

    /**
     * Only outside the host process, copies the package's process config into the GmsSupport flags
     * and CRuntime.standalone, with standalone forced to false for one package name checked by
     * literal. A missing config leaves all three unchanged.
     */
    public void applyProcessConfig(int userId, String packageName) {
        if (!CRuntime.isHost) {
            ProcessCfg config = CPluginManager.getInstance().getProcessConfig(userId, packageName);
            if (config != null) {
                GmsSupport.gmsEnabled = config.persistent;
                GmsSupport.gmsActive = config.foreground;
                if (!TextUtils.equals("jp.naver.line.android", packageName)) {
                    CRuntime.standalone = config.standalone;
                } else {
                    CRuntime.standalone = false;
                }
            }
        }
    }

    public void updateWindowStyle(IBinder token, boolean won) {
        try {
            StubActivity activity = (StubActivity) stubActivities.get(token);
            if (activity != null) {
                Activity realActivity = activity.activity;
                if (realActivity != null) {
                    // Acts only on a resumed activity that has a lastResumedTime and has been
                    // neither resumed nor touched in the last 500 ms. For example, with a resume
                    // at t=1000 ms, a call at t=1300 ms does nothing, while one at t=1600 ms with
                    // no interaction since 1100 ms goes on.
                    if (ref.android.app.Activity.mResumed.get(realActivity).booleanValue() && activity.lastResumedTime != 0 && Math.abs(System.currentTimeMillis() - activity.lastResumedTime) >= 500 && Math.abs(System.currentTimeMillis() - lastUserInteractionTime) >= 500) {
                        int taskId = getTaskForActivity(token);
                        if (getService().setEnabledFlag(taskId, won, realActivity.getPackageName())) {
                            boolean hasTranslucent = false;
                            Window window = realActivity.getWindow();
                            TypedArray typedArray = window.getWindowStyle();
                            if (typedArray != null) {
                                // Floating, translucent and wallpaper windows all count as
                                // translucent.
                                hasTranslucent = typedArray.getBoolean(R_Hide.styleable.Window_windowIsFloating.get().intValue(), false) || typedArray.getBoolean(R_Hide.styleable.Window_windowIsTranslucent.get().intValue(), false) || typedArray.getBoolean(R_Hide.styleable.Window_windowShowWallpaper.get().intValue(), false);
                            }
                            if (hasTranslucent && !typedArray.getBoolean(R_Hide.styleable.Window_windowFullscreen.get().intValue(), false) && window.getAttributes() != null) {
                                ComponentName componentName = realActivity.getComponentName();
                                if (componentName != null) {
                                    "com.facebook.katana.activity.FbMainTabFinisherActivity".equals(componentName.getClassName());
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

    public void registerActivityRecord(IBinder token, ComponentName component, int flag, int launchMode,
                                       String taskAffinity, String stubAffinity, int taskId, Intent pluginIntent,
                                       int clearTarget, int theme, int stubTaskId) {
        // Registers the activity record with the host, running onComponentSeen first if no
        // component has been seen yet.
        try {
            if (!componentInitialized) {
                componentInitialized = true;
                onComponentSeen(component);
            }
            getService().startPluginActivity(CRuntime.userId, PlugClient.getInstance(), token,
                    component, flag, launchMode, taskAffinity, stubAffinity, taskId, pluginIntent, clearTarget,
                    theme, stubTaskId);
        } catch (RemoteException err) {
            err.printStackTrace();
        }
    }

    /**
     * A record flagged by markStubActivityPending has the flag cleared and stays; otherwise the
     * record is removed under the lock and the host is told afterwards. A null token or unknown
     * token does nothing.
     */
    public void unregisterStubActivity(IBinder token) {
        if (token != null) {
            synchronized (stubActivities) {
                StubActivity stubActivity = (StubActivity) stubActivities.get(token);
                if (stubActivity == null) {
                    return;
                }
                if (stubActivity.finishing) {
                    stubActivity.finishing = false;
                    return;
                }
                stubActivities.remove(token);
            }
            try {
                getService().detachToken(token);
            } catch (RemoteException err) {
                err.printStackTrace();
            }
        }
    }

    public IntentFilter registerDynamicFilter(IntentFilter filter) {
        try {
            // The filter goes to the host and the method always returns null; a failure is only
            // printed.
            getService().registerFilter(filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void onActivityFinished(IBinder token) {
        try {
            getActivityForToken(token);
            // Reports the token to the host and then runs the window check with false.
            getService().attachToken(token);
            updateWindowStyle(token, false);
        } catch (RemoteException err) {
            err.printStackTrace();
        }
    }

    /**
     * Holds receiverLock throughout. A caller that is already proxied only has the filter sent to
     * the host again. Otherwise it searches each LoadedApk still held in mPackages for the
     * dispatcher whose IIntentReceiver is this caller, and swaps a CReceiverProxy in as that
     * dispatcher's receiver. restoreFilter runs on every exit; no match or any exception gives
     * false.
     */
    public boolean registerReceiver(int userId, IInterface caller, IntentFilter filter) {
        synchronized (receiverLock) {
            try {
                if (receiverProxies.containsKey(caller)) {
                    registerReceiverFilter(caller.asBinder(), filter);
                    IntentCompat.restoreFilter(filter);
                    return true;
                }
                List<Object> packageClients = new ArrayList<Object>();
                Collection<WeakReference> mPackageReferences = ActivityThread.mPackages.get(CRuntime.activityThread).values();
                for (WeakReference weakRef : mPackageReferences) {
                    // mPackages holds weak references; cleared ones are skipped.
                    Object loadClient = weakRef.get();
                    if (loadClient != null) {
                        packageClients.add(loadClient);
                    }
                }
                for (Object packageClient : packageClients) {
                    if (packageClient != null) {
                        Object mReceiverResource = LoadedApk.mReceivers.get(packageClient);
                        synchronized (mReceiverResource) {
                            // mReceivers maps each registering Context to its receivers, and each
                            // receiver to its dispatcher.
                            Set<Map.Entry> entrySet = ((Map) mReceiverResource).entrySet();
                            for (Map.Entry<Context, Map> entry : entrySet) {
                                Context rContext = entry.getKey();
                                Map<BroadcastReceiver, Object> receivers = entry.getValue();
                                for (Map.Entry<BroadcastReceiver, Object> receiverEntry : receivers.entrySet()) {
                                    BroadcastReceiver rReceiver = receiverEntry.getKey();
                                    Object loadedInnerReceiver = receiverEntry.getValue();
                                    IInterface innerReceiver = LoadedApk.ReceiverDispatcher.getIIntentReceiver.invoke(loadedInnerReceiver);
                                    if (innerReceiver == caller) {
                                        // A receiver loaded by the system class loader is not
                                        // proxied and gives false.
                                        if (rReceiver.getClass().getClassLoader() == ClassLoader.getSystemClassLoader()) {
                                            IntentCompat.restoreFilter(filter);
                                            return false;
                                        }
                                        CReceiverProxy receiverProxy = new CReceiverProxy(userId, rContext,
                                                rReceiver);
                                        // The proxy replaces the receiver in the dispatcher, so
                                        // broadcasts delivered to this caller reach the proxy.
                                        LoadedApk.ReceiverDispatcher.mReceiver.set(loadedInnerReceiver, receiverProxy);
                                        receiverProxies.put(caller, receiverProxy);
                                        IntentCompat.restoreFilter(filter);
                                        registerReceiverFilter(caller.asBinder(), filter);
                                        return true;
                                    }
                                }
                            }
                            continue;
                        }
                    }
                }
                IntentCompat.restoreFilter(filter);
                return false;
            } catch (Exception err) {
                IntentCompat.restoreFilter(filter);
                return false;
            }
        }
    }

    public void notifyTopActivity(Activity activity) {
        try {
            Activity topActivity = InstrumentationProxy.get().getTopActivity();
            // The host is notified only when this activity is the one InstrumentationProxy reports
            // as top.
            if (topActivity != null && topActivity == activity) {
                getService().onTopActivity(CRuntime.userId, CRuntime.packageName);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public Intent startActivity(int userId, IBinder resultTo, Intent intent, ActivityInfo info, Bundle options,
                                int requestCode) {
        Intent result = null;
        StubActivity stubActivity;
        String callerActivity;
        String callerPackage;
        // The stub's caller names go to the host only when no result is requested (requestCode <
        // 0) and resultTo is a known stub; otherwise both are null.
        if (requestCode < 0 && (stubActivity = getStubActivity(resultTo)) != null) {
            callerPackage = stubActivity.callerPackageName;
            callerActivity = stubActivity.callerActivityName;
        } else {
            callerPackage = null;
            callerActivity = null;
        }
        try {
            result = getService().resolveActivityIntent(userId, CRuntime.pid, PlugClient.getInstance(), resultTo,
                    callerPackage, callerActivity, intent, info, options, requestCode);
        } catch (Exception e) {
        }
        return result;
    }

    public void checkAppLock(Activity activity) {
        IBinder token = ref.android.app.Activity.mToken.get(activity);
        StubActivity stubActivity;
        if (token != null) {
            stubActivity = (StubActivity) stubActivities.get(token);
            if (stubActivity != null) {
                // Every check on a known stub counts one use, whether or not the app is locked.
                stubActivity.recordUse();
            }
        } else {
            stubActivity = null;
        }
        try {
            // Only when the host reports the app locked and a live stub activity exists is the
            // host's lock activity started from it with isLock set; a null token never reaches
            // that point.
            if (getService().isAppLocked(CRuntime.userId, CRuntime.packageName) && stubActivity != null
                    && stubActivity.activity != null) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(CRuntime.hostPackageName,
                        PluginSafeActivity.class.getCanonicalName()));
                intent.putExtra("isLock", true);
                stubActivity.activity.startActivity(intent);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void unregisterName(int userId, int uid, String name) {
        try {
            // A null or empty name is never sent.
            if (!TextUtils.isEmpty(name)) {
                getService().unregisterName(userId, uid, name);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void reportPackage(int userId, String packageName) {
        try {
            getService().reportPackage(userId, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerName(int userId, int uid, String name, String value) {
        try {
            if (!TextUtils.isEmpty(name)) {
                getService().registerName(userId, uid, name, value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void markUserInteraction() {
        this.lastUserInteractionTime = System.currentTimeMillis();
    }

    /**
     * Removes the result under the map lock, so each token is reported at most once between this
     * method and StaticBroadcastReceiveImpl. Returns true only when a result was present and has
     * been reported.
     */
    public boolean popPendingResult(IBinder token) {
        BroadcastReceiver.PendingResult pendingResult = null;
        synchronized (pendingResults) {
            pendingResult = (BroadcastReceiver.PendingResult) pendingResults.remove(token);
        }
        if (pendingResult != null) {
            sendBroadcastResult(new CBroadcastPendingResult(pendingResult));
            return true;
        }
        return false;
    }

    public void markPackageLaunched(int userId, String packageName) {
        try {
            getService().stopPackage(userId, packageName);
        } catch (Exception e) {
        }
    }

    /**
     * Per-token record for a stub activity. The caller names come from the stub intent; activity,
     * activityInfo and lastResumedTime are filled by onStubActivityCreated; usageCount is raised
     * by checkAppLock.
     */
    public class StubActivity {
        public String callerActivityName;
        public String callerPackageName;
        public Activity activity;
        public ActivityInfo activityInfo;
        public int usageCount = 0;
        public long lastResumedTime = 0;
        /**
         * Set by markStubActivityPending and consumed by the next unregisterStubActivity, which
         * keeps the record once.
         */
        boolean finishing = false;

        public StubActivity(String cp, String activity) {
            callerPackageName = cp;
            callerActivityName = activity;
        }

        public void recordUse() {
            usageCount++;
        }

        @Override
        public String toString() {
            return CLog.concat("StubActivity{", "callerPackageName='" + callerPackageName + "'",
                    ", callerActivityName='" + callerActivityName + "'", ", activity=" + activity, '}');
        }
    }

    /**
     * Posted to the main handler by scheduleBroadcast to run one static receiver of a clone
     * package.
     */
    class StaticBroadcastReceiveImpl implements Runnable {
        final ComponentName component;
        final Intent intent;
        final CBroadcastPendingResult pendingResult;
        final int userId;

        StaticBroadcastReceiveImpl(int userId, ComponentName componentName, CBroadcastPendingResult pendingResult,
                                   Intent intent) {
            this.userId = userId;
            this.component = componentName;
            this.pendingResult = pendingResult;
            this.intent = intent;
        }

        public void run() {
            // Binds the receiver's package. A null Application skips the receiver and reports the
            // original result, so the sender is still answered.
            Application application = ensureApplication(this.userId, this.component.getPackageName());
            if (application != null) {
                // A receiver-restricted context, as the platform hands manifest receivers, which
                // can't register receivers or bind services.
                Context receiverContext = ContextImpl.getReceiverRestrictedContext.invoke(application.getBaseContext());
                BroadcastReceiver.PendingResult result = this.pendingResult.toPendingResult();
                try {
                    ClassLoader cl;
                    Intent newIntent;
                    if (application.getClassLoader() != null) {
                        cl = application.getClassLoader();
                    } else {
                        cl = application.getClass().getClassLoader();
                    }
                    newIntent = IntentCompat.fixIntent(this.intent, cl);
                    newIntent.setExtrasClassLoader(cl);
                    // The receiver class is loaded with the app's loader and created with its
                    // no-arg constructor.
                    BroadcastReceiver receiver = (BroadcastReceiver) cl.
                            loadClass(this.component.getClassName()).newInstance();
                    ref.android.content.BroadcastReceiver.setPendingResult.invoke(receiver, result);
                    synchronized (pendingResults) {
                        // Stored under the sender's token before onReceive, so popPendingResult
                        // can report a result that the receiver takes with goAsync.
                        pendingResults.put(this.pendingResult.token, result);
                    }
                    receiver.onReceive(receiverContext, newIntent);
                    // goAsync clears the receiver's pending result. A result still present after
                    // onReceive means the receiver finished synchronously, so it is removed and
                    // reported here. Otherwise the entry stays for popPendingResult.
                    result = ref.android.content.BroadcastReceiver.getPendingResult.
                            invoke(receiver);
                    if (result != null) {
                        synchronized (pendingResults) {
                            pendingResults.remove(this.pendingResult.token);
                        }
                        sendBroadcastResult(new CBroadcastPendingResult(result));
                    }
                } catch (Throwable ex) {
                    try {
                        // Whatever fails, whether class loading, instantiation or onReceive, the
                        // entry is removed and the original result is reported so the sender is
                        // not left waiting. The same result is reported when ensureApplication
                        // returns null.
                        synchronized (pendingResults) {
                            pendingResults.remove(this.pendingResult.token);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    sendBroadcastResult(this.pendingResult);
                }
            } else {
                sendBroadcastResult(this.pendingResult);
            }
        }
    }
}
