/*
 * Replaces the activity-manager binder proxy this process uses with a hooked proxy whose
 * per-method handlers reroute calls made by apps running inside the host. The constructor wraps
 * the object returned by ActivityManagerNative.getDefault. hook() puts the hooked object into the
 * framework singleton (or the older gDefault field) and into ServiceManager's service cache under
 * "activity". registerHookMethods fills the handler table through addHookProxies, keyed by binder
 * method name. Each handler is a nested MethodProxy subclass that does one of two things. It may
 * rewrite arguments (plugin package names to the host package, provider authorities to stub ones,
 * intents into wrapped forms) and forward to the real method. Or it may answer from BadgeManager
 * without reaching the system. isEnable on most handlers limits them to app, server or plugin
 * processes.
 */
package com.welrovex.capp.plugin.hook.android.am;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.IServiceConnection;
import android.app.Notification;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.IIntentReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.provider.MediaStore;

import chaos.client.core.caller.CallerUidResolver;
import chaos.client.core.common.ChaosConstants;
import chaos.client.core.common.IntentUtils;
import chaos.client.core.common.SdcardPaths;
import chaos.client.core.common.StubComponents;
import chaos.client.core.hook.proxy.base.BaseHook;
import chaos.client.core.hook.proxy.base.ConstantProxy;
import chaos.client.core.hook.proxy.base.HookHolder;
import chaos.client.core.hook.proxy.base.MethodProxy;
import chaos.client.core.hook.proxy.base.NamedProxy;
import chaos.client.core.hook.proxy.base.ResultProxy;
import chaos.client.core.hook.proxy.base.ServiceBindingHook;
import chaos.client.core.hook.proxy.base.StubMethodProxy;
import chaos.client.core.hook.proxy.provider.ProviderClientWrapper;
import chaos.client.core.hook.proxy.system.task.AppTaskHook;
import chaos.client.core.hook.service.BadgeManager;
import chaos.client.core.hook.service.ComponentResolver;
import chaos.client.core.hook.service.NotificationGate;
import chaos.client.core.hook.service.ProviderAuthorities;
import chaos.client.core.util.activity.ActivityStateFixer;
import chaos.client.core.util.log.Logger;

import com.welrovex.capp.core.ChaosCore;
import com.welrovex.capp.helper.compat.BuildCompat;
import com.welrovex.capp.inner.CRuntime;
import com.welrovex.capp.parcel.AppTaskInfo;
import com.welrovex.capp.parcel.IntentSenderData;
import com.welrovex.capp.parcel.IntentSenderExtData;
import com.welrovex.capp.parcel.VPackageInfo;
import com.welrovex.capp.parcel.VUserHandle;
import com.welrovex.capp.plugin.PluginImpl;
import com.welrovex.capp.plugin.hook.secondary.ServiceConnectionDelegate;
import com.welrovex.capp.plugin.stub.ChooserActivity;
import com.welrovex.capp.plugin.stub.StubActionPickActivity;
import com.welrovex.capp.plugin.stub.StubFileProvider;
import com.welrovex.capp.plugin.stub.StubManifest;
import com.welrovex.capp.ui.TipInstallPluginActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import ref.Reflect;
import ref.android.app.ActivityManagerNative;
import ref.android.app.ActivityManagerOreo;
import ref.android.app.IActivityManager;
import ref.android.app.IAppTask;
import ref.android.app.LoadedApk;
import ref.android.content.ContentProviderHolderOreo;
import ref.android.content.IIntentReceiverJB;
import ref.android.content.IntentSender;
import ref.android.content.pm.ParceledListSlice;
import ref.android.content.pm.UserInfo;
import ref.android.os.ServiceManager;
import ref.android.util.Singleton;

/**
 * Hook for the "activity" service; hookHolder owns both the original IActivityManager and the
 * hooked proxy that hook() installs.
 */
public class ActivityManagerStub extends BaseHook<HookHolder<IInterface>> {

    /**
     * Action names collected once at class load; a plain static HashSet that callers can read or
     * extend.
     */
    public static Set<String> ignoredActions;

    // Launch tip counter per "package,userId"
    public static Map<String, Integer> launchCounts;

    // Authorities that are redirected to the virtual stub provider
    public static Set<String> systemProviderAuthorities;

    static {
        // Built in a static initializer, so these collections exist before any handler or
        // showInstallTip touches them.
        ignoredActions = new HashSet<>();
        ignoredActions.add("com.google.android.chimera.container.NEW_MODULE_TIMEOUT");
        ignoredActions.add("com.google.android.gms.measurement.UPLOAD");
        // Keys look like "com.example.app,0": package name and virtual user id joined by a comma.
        launchCounts = new HashMap<>();
        systemProviderAuthorities = new HashSet<>();
        // GetContentProvider matches these with exact equality, so "call_log" is redirected but an
        // authority such as "call_log.extra" is not.
        systemProviderAuthorities.add("com.android.contacts");
        systemProviderAuthorities.add("sms");
        systemProviderAuthorities.add("mms");
        systemProviderAuthorities.add("mms-sms");
        systemProviderAuthorities.add("call_log");
        systemProviderAuthorities.add("calendar");
    }

    /**
     * Captures the current default IActivityManager at construction time; hook() later swaps the
     * framework's references to point at the hooked copy of this object.
     */
    public ActivityManagerStub() {
        super(new HookHolder<>(ActivityManagerNative.getDefault.invoke(), "activity"));
    }

    /**
     * Registers every handler on holder.hookHolder by method name. Handlers in the first block are
     * added only in the plugin process; the rest are added in every process and then limited by
     * their own isEnable. Some entries depend on the API level, such as the source-token and R
     * feature variants.
     */
    public static void addHookProxies(BaseHook holder) {
        if (ChaosCore.instance.isPluginProcess()) {
            holder.hookHolder.addMethodProxy("checkPermission", new CheckPermission());
            holder.hookHolder.addMethodProxy("checkPermissionWithToken", new CheckPermissionWithToken());
            // Answers the call with Boolean.TRUE without reaching the system.
            holder.hookHolder.addMethodProxy("isAllowActiveInBackGround", new ConstantProxy(Boolean.TRUE));
            holder.hookHolder.addMethodProxy("grantUriPermission", new GrantUriPermission());
            // The uid-observer calls get a constant 0 and never reach the system, so no observer
            // is registered from this process.
            ConstantProxy registerUidObserver = new ConstantProxy("registerUidObserver", Integer.valueOf(0));
            holder.hookHolder.addMethodProxy(registerUidObserver.proxyName, registerUidObserver);
            ConstantProxy unregisterUidObserver = new ConstantProxy("unregisterUidObserver", Integer.valueOf(0));
            holder.hookHolder.addMethodProxy(unregisterUidObserver.proxyName, unregisterUidObserver);
            MethodProxy getAppStartMode = new NamedProxy("getAppStartMode");
            holder.hookHolder.addMethodProxy(getAppStartMode.methodName, getAppStartMode);
            // updateConfiguration is answered with 0 and never forwarded.
            holder.hookHolder.addMethodProxy("updateConfiguration", new ConstantProxy(Integer.valueOf(0)));
            holder.hookHolder.addMethodProxy("setAppLockedVerifying", new ResultProxy());
            holder.hookHolder.addMethodProxy("reportJunkFromApp", new ResultProxy());
            // checkUriPermission is answered with 0 for every uri and caller.
            holder.hookHolder.addMethodProxy("checkUriPermission", new ConstantProxy(Integer.valueOf(0)));
            // Notifies BadgeManager with the activity token first, then forwards the original call
            // unchanged; args[0] is the token in the framework signature.
            MethodProxy activityResumed = new MethodProxy() {
                @Override
                public Object call(Object proxy, Method method, Object... args) throws Throwable {
                    IBinder token = (IBinder) args[0];
                    Logger.d("ActivityManagerStub", "activityResumed token=" + token);
                    BadgeManager.onActivityStateChanged(token);
                    return method.invoke(proxy, args);
                }
            };
            holder.hookHolder.addMethodProxy("activityResumed", activityResumed);
            // Same pattern as activityResumed: BadgeManager hears about the token before the
            // system processes the destroy.
            MethodProxy activityDestroyed = new MethodProxy() {
                @Override
                public Object call(Object proxy, Method method, Object... args) throws Throwable {
                    IBinder token = (IBinder) args[0];
                    Logger.d("ActivityManagerStub", "activityDestroyed token=" + token);
                    BadgeManager.onActivityStateChanged(token);
                    return method.invoke(proxy, args);
                }
            };
            holder.hookHolder.addMethodProxy("activityDestroyed", activityDestroyed);
        }

        holder.hookHolder.addMethodProxy("getRecentTasks", new GetRecentTasks());
        holder.hookHolder.addMethodProxy("forceStopPackage", new ForceStopPackage());
        holder.hookHolder.addMethodProxy("crashApplication", new CrashApplication());
        holder.hookHolder.addMethodProxy("addPackageDependency", new AddPackageDependency());
        holder.hookHolder.addMethodProxy("getPackageForToken", new GetPackageForToken());
        holder.hookHolder.addMethodProxy("unbindService", new UnbindService());
        holder.hookHolder.addMethodProxy("getContentProviderExternal", new GetContentProviderExternal());
        holder.hookHolder.addMethodProxy("startVoiceActivity", new StartVoiceActivity());
        holder.hookHolder.addMethodProxy("unstableProviderDied", new UnstableProviderDied());
        holder.hookHolder.addMethodProxy("peekService", new PeekService());
        holder.hookHolder.addMethodProxy("getPackageAskScreenCompat", new GetPackageAskScreenCompat());
        holder.hookHolder.addMethodProxy("getIntentSender", new GetIntentSender());
        holder.hookHolder.addMethodProxy("cancelIntentSender", new CancelIntentSender());
        holder.hookHolder.addMethodProxy("startActivity", new StartActivity());
        holder.hookHolder.addMethodProxy("startActivities", new StartActivities());
        holder.hookHolder.addMethodProxy("finishActivity", new FinishActivity());
        holder.hookHolder.addMethodProxy("getCallingPackage", new GetCallingPackage());
        holder.hookHolder.addMethodProxy("getPackageForIntentSender", new GetPackageForIntentSender());
        holder.hookHolder.addMethodProxy("getServices", new GetServices());
        holder.hookHolder.addMethodProxy("grantUriPermissionFromOwner", new GrantUriPermissionFromOwner());
        holder.hookHolder.addMethodProxy("setServiceForeground", new SetServiceForeground());
        holder.hookHolder.addMethodProxy("updateDeviceOwner", new UpdateDeviceOwner());
        holder.hookHolder.addMethodProxy("getIntentForIntentSender", new GetIntentForIntentSender());
        holder.hookHolder.addMethodProxy("unbindFinished", new UnbindFinished());
        holder.hookHolder.addMethodProxy("bindService", new BindService());
        holder.hookHolder.addMethodProxy("startService", new StartService());
        holder.hookHolder.addMethodProxy("startActivityAndWait", new StartActivityAndWait());
        holder.hookHolder.addMethodProxy("publishService", new PublishService());
        holder.hookHolder.addMethodProxy("getRunningAppProcesses", new GetRunningAppProcesses());
        holder.hookHolder.addMethodProxy("getMyMemoryState", new GetMyMemoryState());
        holder.hookHolder.addMethodProxy("setPackageAskScreenCompat", new SetPackageAskScreenCompat());
        holder.hookHolder.addMethodProxy("getCallingActivity", new GetCallingActivity());
        holder.hookHolder.addMethodProxy("killApplicationProcess", new KillApplicationProcess());
        holder.hookHolder.addMethodProxy("startActivityAsUser", new StartActivityAsUser());
        holder.hookHolder.addMethodProxy("startActivityAsCaller", new StartActivityAsCaller());
        holder.hookHolder.addMethodProxy("handleIncomingUser", new HandleIncomingUser());
        holder.hookHolder.addMethodProxy("getTasks", new GetTasks());
        holder.hookHolder.addMethodProxy("getPersistedUriPermissions", new GetPersistedUriPermissions());
        holder.hookHolder.addMethodProxy("registerReceiver", new RegisterReceiver());
        holder.hookHolder.addMethodProxy("stopService", new StopService());
        holder.hookHolder.addMethodProxy("getContentProvider", new GetContentProvider());
        holder.hookHolder.addMethodProxy("setTaskDescription", new SetTaskDescription());
        holder.hookHolder.addMethodProxy("stopServiceToken", new StopServiceToken());
        holder.hookHolder.addMethodProxy("startActivityWithConfig", new StartActivityWithConfig());
        holder.hookHolder.addMethodProxy("startNextMatchingActivity", new StartNextMatchingActivity());
        holder.hookHolder.addMethodProxy("broadcastIntent", new BroadcastIntent());
        holder.hookHolder.addMethodProxy("getActivityClassForToken", new GetActivityClassForToken());
        holder.hookHolder.addMethodProxy("checkGrantUriPermission", new CheckGrantUriPermission());
        holder.hookHolder.addMethodProxy("serviceDoneExecuting", new ServiceDoneExecuting());
        holder.hookHolder.addMethodProxy("getPackageScreenCompatMode", new GetPackageScreenCompatMode());
        holder.hookHolder.addMethodProxy("killBackgroundProcesses", new KillBackgroundProcesses());
        holder.hookHolder.addMethodProxy("bindIsolatedService", new BindIsolatedService());
        holder.hookHolder.addMethodProxy("getCurrentUser", new GetCurrentUser());
        // handleApplicationWtf is answered with FALSE and never forwarded.
        holder.hookHolder.addMethodProxy("handleApplicationWtf", new ConstantProxy(Boolean.FALSE));
        // Post-processes the system's answer. On API 21 and later each task binder is replaced by
        // the binder of an AppTaskHook built around the real IAppTask, so later calls on the
        // returned tasks pass through that hook. Below 21, or when the system returns null, the
        // result is passed back as is.
        MethodProxy getAppTasks = new ResultProxy() {
            @Override
            public Object afterCall(Object proxy, Method method, Object[] args, Object oldResult) throws Throwable {
                List<IBinder> appTasks = (List<IBinder>) oldResult;
                if (appTasks != null) {
                    List<IBinder> realTasks = new ArrayList<IBinder>();
                    if (Build.VERSION.SDK_INT >= 21) {
                        // Wrap every app task so its calls go through the task hook
                        for (IBinder taskBinder : appTasks) {
                            // Converts the raw binder to an IAppTask interface so it can be both
                            // wrapped and queried.
                            IInterface realTask = IAppTask.Stub.asInterface.invoke(taskBinder);
                            // Queries the system once per task for its RecentTaskInfo, which
                            // AppTaskHook receives along with the real task.
                            ActivityManager.RecentTaskInfo taskInfo =
                                    ActivityManagerOreo.AppTask.ctor.newInstance(realTask).getTaskInfo();
                            realTasks.add(new AppTaskHook(realTask, taskInfo).hookHolder.getHookedObject().asBinder());
                        }
                        return realTasks;
                    }
                }
                return oldResult;
            }

            @Override
            public boolean isEnable() {
                return MethodProxy.isAppProcess();
            }
        };
        holder.hookHolder.addMethodProxy("getAppTasks", getAppTasks);
        holder.hookHolder.addMethodProxy("startActivityIntentSender", new StartActivityIntentSender());
        holder.hookHolder.addMethodProxy("sendIntentSender", new SendIntentSender());
        holder.hookHolder.addMethodProxy("getUidForIntentSender", new GetUidForIntentSender());
        holder.hookHolder.addMethodProxy("isBackgroundRestricted", new ResultProxy());
        // Registered only on API 29 and later.
        if (CRuntime.SDK_INT >= 29) {
            holder.hookHolder.addMethodProxy("getIntentSenderWithSourceToken", new GetIntentSenderWithSourceToken());
        }
        holder.hookHolder.addMethodProxy("getTaskForActivity", new GetTaskForActivity());
        holder.hookHolder.addMethodProxy("checkAIDInternal", new ResultProxy());
        holder.hookHolder.addMethodProxy("getProviderMimeType", new GetProviderMimeType());
        // The R feature variants reuse the plain handlers' logic with their own argument
        // positions: BroadcastIntentWithFeature shifts each index by one.
        // RegisterReceiverWithFeature relies on indexes already chosen for R.
        // GetIntentSenderWithFeature uses the source-token layout.
        if (BuildCompat.isAtLeastR()) {
            holder.hookHolder.addMethodProxy("getIntentSenderWithFeature", new GetIntentSenderWithFeature());
            holder.hookHolder.addMethodProxy("registerReceiverWithFeature", new RegisterReceiverWithFeature());
            holder.hookHolder.addMethodProxy("broadcastIntentWithFeature", new BroadcastIntentWithFeature());
        }
    }

    // Tells the user that a 32-bit plugin needs the support package; shown at most four times per package and user
    public static void showInstallTip(final VPackageInfo pkg) {
        // The key combines the plugin package and the current virtual user, so each user of the
        // same plugin has its own counter.
        String key = pkg.packageName + "," + VUserHandle.myUserId();
        Integer count = launchCounts.get(key);
        // Trace: the first call finds null and stores 1. The fourth call finds 3 and stores 4. The
        // fifth call sees 4, which is greater than 3, and returns without showing anything.
        if (count != null && count > 3) {
            Logger.d("ActivityManagerStub", "谷歌 启动进程 " + pkg.packageName + "," + pkg.abi + ",忽略提示");
            return;
        }

        if (count == null) {
            count = 0;
        }
        // The count is raised and stored before the activity starts, so a failed start still uses
        // up one of the allowed showings.
        count++;
        launchCounts.put(key, count);
        Logger.d("ActivityManagerStub", "谷歌 启动进程 " + pkg.packageName + "," + pkg.abi + ",打开提示");
        Intent intent = new Intent(ChaosCore.instance.context, TipInstallPluginActivity.class);
        // The start uses the application context, not an activity, so the platform requires
        // NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package record travels to the tip screen as the "VPackageInfo" extra.
        intent.putExtra("VPackageInfo", pkg);
        ChaosCore.instance.context.startActivity(intent);
    }


    @Override
    public void hook() throws Throwable {
        // From Oreo on, IActivityManager is served by a Singleton held in ActivityManager, so the
        // hooked object goes into that Singleton's mInstance.
        if (BuildCompat.isAtLeastOreo()) {
            Object singleton = ActivityManagerOreo.IActivityManagerSingleton.get();
            Singleton.mInstance.set(singleton, hookHolder.getHookedObject());
        } else if (ActivityManagerNative.gDefault.type() == IActivityManager.TYPE) {
            ActivityManagerNative.gDefault.set(hookHolder.getHookedObject());
        } else if (ActivityManagerNative.gDefault.type() == Singleton.TYPE) {
            Object singleton = ActivityManagerNative.gDefault.get();
            Singleton.mInstance.set(singleton, hookHolder.getHookedObject());
        }

        // The cache entry is built from the original, unhooked object, with hookHolder's handler
        // table passed across by copyMethodProxies, and is stored under "activity" in
        // ServiceManager's cached service map.
        HookHolder<IInterface> service = new ServiceBindingHook(hookHolder.getOriginObject(), "activity");
        service.copyMethodProxies(hookHolder);
        ((Map) ServiceManager.sCache.get()).put("activity", service);
    }

    @Override
    public boolean isHookFailed() {
        // Identity check: any object other than the hooked one returned by getDefault, for example
        // when no branch of hook() matched, counts as failure.
        return ActivityManagerNative.getDefault.invoke() != hookHolder.getHookedObject();
    }

    @Override
    public void registerHookMethods() {
        // The handler table is filled through the shared static registration method, so other
        // hooks can reuse it with their own holder.
        addHookProxies(this);
    }

    /**
     * Answers permission checks from the app process without the system. The framework order
     * (permission, pid, uid) is passed to BadgeManager together with the host package.
     */
    public static class CheckPermission extends MethodProxy {

        @Override
        public String getMethodName() {
            return "checkPermission";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            // The result comes from BadgeManager alone; the real method is never invoked here.
            return BadgeManager.checkPermission((String) args[0], (Integer) args[1],
                    (Integer) args[2], ChaosCore.instance.hostPkg);
        }
    }

    /**
     * Same answer as CheckPermission; the token in the fourth argument is ignored.
     */
    public static class CheckPermissionWithToken extends MethodProxy {

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            return BadgeManager.checkPermission((String) args[0], (Integer) args[1],
                    (Integer) args[2], ChaosCore.instance.hostPkg);
        }
    }


    /**
     * Broadcast handler for the R call, where a feature id takes index 1. That puts the intent at
     * 2, the resolved type at 3 and the required-permission argument at 8, one slot later than in
     * broadcastIntent.
     */
    public static class BroadcastIntentWithFeature extends BroadcastIntent {
        @Override
        public String getMethodName() {
            return "broadcastIntentWithFeature";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            Intent intent = (Intent) args[2];
            String resolvedType = ((String) args[3]);

            // Moves the resolved type onto the intent so it survives wrapping; a null resolvedType
            // also clears any type the intent already had.
            intent.setDataAndType(intent.getData(), resolvedType);
            intent = filterShortcut(intent);
            if (intent != null) {
                args[2] = intent;
                // The permission argument is dropped whether it arrives as a single String or a
                // String array.
                if (args[8] instanceof String || args[8] instanceof String[]) {
                    args[8] = null;
                }
                replaceAppPkg(args);
            } else {
                // A dropped shortcut broadcast is reported as 0 and never reaches the system.
                return 0;
            }

            return method.invoke(who, args);
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }
    }

    /**
     * Inherits RegisterReceiver entirely; its static block already picks the R argument positions
     * (receiver 3, filter 4, sender 5).
     */
    public static class RegisterReceiverWithFeature extends RegisterReceiver {
    }

    /**
     * Inherits the source-token layout, where the intents array is at index 6, the types at 7 and
     * the flags at 8.
     */
    public static class GetIntentSenderWithFeature extends GetIntentSenderWithSourceToken {
    }

    /**
     * When the uri's authority names a provider of the virtual package set for the current user,
     * the uri is swapped for StubFileProvider's form before the real call. Other uris and a null
     * uri are forwarded unchanged.
     */
    public static class GetProviderMimeType extends MethodProxy {

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            Uri uri = (Uri) args[0];

            if (uri != null) {
                final String auth = uri.getAuthority();
                ProviderInfo info = ComponentResolver.resolveContentProvider(auth, 0, VUserHandle.myUserId());
                if (info != null) {
                    args[0] = StubFileProvider.getFakeAuthor(uri);
                }
            }

            return method.invoke(who, args);
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }
    }

    /**
     * Drops BadgeManager's record for the sender, the one GetIntentSender adds, and then lets the
     * system cancel it as usual.
     */
    public static class CancelIntentSender extends MethodProxy {

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            IInterface intent = (IInterface) args[0];
            if (intent != null) {
                final IBinder binder = intent.asBinder();
                BadgeManager.removeIntentSender(binder);
            }
            return method.invoke(who, args);
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }
    }

    /**
     * The system is asked first; only its -1 ("no task") answer is replaced by BadgeManager's task
     * id for the token.
     */
    public static class GetTaskForActivity extends MethodProxy {

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            IBinder token = (IBinder) args[0];
            Object result = method.invoke(who, args);
            if (-1 == ((Integer) result).intValue()) {
                Logger.d("getTaskForActivity", "token=" + token + ",system return -1");
                result = BadgeManager.getTaskForActivity(token);
            }
            return result;
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }
    }


    /**
     * Senders recorded by GetIntentSender report the uid of their creator package in the app's
     * virtual user. Unrecorded senders, and a null argument, go to the system.
     */
    public static class GetUidForIntentSender extends MethodProxy {

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            Object hold = args[0];

            if (hold != null) {
                IInterface intent = (IInterface) hold;
                IBinder binder = intent.asBinder();

                IntentSenderData data = BadgeManager.getIntentSender(binder);
                if (data != null) {
                    Logger.d("getUidForIntentSender", "intentSender = " + data.creator);

                    int userId = getAppUserId();
                    String auth = data.creator;

                    // -1 when the creator package is unknown
                    int pluginUid = -1;
                    try {
                        // A lookup that throws leaves pluginUid at -1, which is then returned to
                        // the caller.
                        pluginUid = ComponentResolver.get().getPackageUid(userId, auth);
                    } catch (Exception e) {
                    }

                    return pluginUid;
                }
            }

            return method.invoke(who, args);
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }
    }


    /**
     * The system fills args[0], the caller's RunningAppProcessInfo, in place. That is why the real
     * call runs first and the rewrite afterwards.
     */
    public static class GetMyMemoryState extends MethodProxy {

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            ActivityManager.RunningAppProcessInfo info =
                    (ActivityManager.RunningAppProcessInfo) args[0];

            final Object result = method.invoke(who, args);

            // Report the plugin's own process data instead of the host's
            if (info.uid == ChaosCore.instance.hostUid && BadgeManager.isAppPid(info.pid)) {
                List pkgList = BadgeManager.getProcessPkgList(info.pid);

                String processName = BadgeManager.getProcessName(info.pid);
                if (processName != null) {
                    info.processName = processName;
                    info.importanceReasonCode = 0;
                    info.importanceReasonPid = 0;
                    info.importanceReasonComponent = null;
                }
                info.uid = BadgeManager.getUidByPid(info.pid);
                info.pkgList = (String[]) pkgList.toArray(new String[0]);
            }
            return result;
        }
    }

    /**
     * Carries the real fill-in intent and options to the sender's target inside an
     * IntentSenderExtData stored as extras on an empty intent, which replaces the fill-in intent
     * in the call.
     */
    public static class SendIntentSender extends MethodProxy {

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            IInterface intent = (IInterface) args[0];
            // The fill-in intent is taken to sit right after the Integer code argument that
            // indexOfArg finds from position 1.
            int whatIndex = ActivityStateFixer.indexOfArg(args, Integer.class, 1) + 1;
            Intent targetIntent = (Intent) args[whatIndex];
            // The last argument is treated as the options Bundle and the one before it as the
            // required permission, which is nulled when present as a String.
            Bundle targetExtra = (Bundle) args[args.length - 1];

            final int triedIndex = args.length - 2;
            if (args[triedIndex] instanceof String) {
                args[triedIndex] = null;
            }

            // Result target, result who, request code and flag fields are null or zero because
            // sendIntentSender carries none; the user id is the app's virtual user.
            IntentSenderExtData data = new IntentSenderExtData(intent.asBinder(),
                    targetIntent,
                    null,
                    null,
                    0,
                    targetExtra,
                    0,
                    0,
                    getAppUserId());

            Intent newTarget = new Intent();
            IntentSenderExtData.putExtra(newTarget, data);

            args[whatIndex] = newTarget;

            return method.invoke(who, args);
        }
    }

    /**
     * Same packaging as SendIntentSender, but for the activity-start variant, which also carries
     * result routing and flag arguments.
     */
    public static class StartActivityIntentSender extends MethodProxy {

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            // Argument positions moved by one on Oreo
            int whatIndex = 2;
            // Before Oreo the layout is target 1, intent 2, resultTo 4, resultWho 5, requestCode
            // 6, flagsMask 7, flagsValues 8 and options 9; on Oreo every index from the intent
            // onward is one higher.
            int resultToIndex = 4;
            int resultWhoIndex = 5;
            int requestIndex = 6;
            int flagIndex = 7;
            int bundleIndex = 9;
            if (BuildCompat.isAtLeastOreo()) {
                whatIndex = 3;
                resultToIndex = 5;
                resultWhoIndex = 6;
                requestIndex = 7;
                flagIndex = 8;
                bundleIndex = 10;
            }

            Object targetObj = args[1];
            Intent targetIntent = (Intent) args[whatIndex];
            IBinder resultTo = (IBinder) args[resultToIndex];
            String resultWho = (String) args[resultWhoIndex];
            int requestCode = (int) args[requestIndex];
            Bundle bundle = (Bundle) args[bundleIndex];
            int flagsMask = (int) args[flagIndex];
            // flagsValues always sits just before the options bundle: index 8 before Oreo, 9 from
            // Oreo on.
            int flagsValues = (int) args[bundleIndex - 1];

            Intent newTarget = new Intent();
            // args[1] may be the IIntentSender interface itself or an IntentSender object, whose
            // mTarget field then supplies the interface.
            IInterface iInter = targetObj instanceof IInterface ? (IInterface) targetObj : IntentSender.mTarget.get(targetObj);
            IntentSenderExtData data = new IntentSenderExtData(iInter.asBinder(),
                    targetIntent,
                    resultTo,
                    resultWho,
                    requestCode,
                    bundle,
                    flagsMask,
                    flagsValues,
                    getAppUserId());

            IntentSenderExtData.putExtra(newTarget, data);

            args[whatIndex] = newTarget;

            return method.invoke(who, args);
        }
    }

    /**
     * Sets the calling-package argument at index 7 to the host package and then runs the
     * BindService logic, which reads the same first six positions.
     */
    public static class BindIsolatedService extends BindService {
        @Override
        public String getMethodName() {
            return "bindIsolatedService";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            // Index 7 is the calling package in the framework's bindIsolatedService signature.
            args[7] = ChaosCore.instance.hostPkg;
            replaceAppPkg(args);

            return super.call(who, method, args);
        }

        @Override
        public boolean isEnable() {
            return isAppProcess() || isServerProcess();
        }
    }

    /**
     * A request to kill the host package's background processes is dropped and answered with null.
     * A failed cast of the argument is logged and the call continues to the system after
     * replaceAppPkg.
     */
    public static class KillBackgroundProcesses extends MethodProxy {
        @Override
        public String getMethodName() {
            return "killBackgroundProcesses";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            try {
                String pkg = (String) args[0];
                if (ChaosCore.instance.hostPkg.equals(pkg)) {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            replaceAppPkg(args);

            return method.invoke(who, args);
        }

    }


    /**
     * Puts the host package in place of a plugin package via replaceFirstPluginPkg before asking
     * the system.
     */
    public static class GetPackageScreenCompatMode extends MethodProxy {

        @Override
        public String getMethodName() {
            return "getPackageScreenCompatMode";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            BuildCompat.replaceFirstPluginPkg(args);
            return method.invoke(who, args);
        }

    }

    /**
     * For service tokens that BadgeManager owns, the completion report (type, start id, result)
     * goes to BadgeManager and the system never sees it; other tokens are forwarded.
     */
    public static class ServiceDoneExecuting extends MethodProxy {
        @Override
        public String getMethodName() {
            return "serviceDoneExecuting";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            IBinder token = (IBinder) args[0];

            if (BadgeManager.isPluginServiceToken(token)) {
                BadgeManager.serviceDoneExecuting(token, (Integer) args[1], (Integer) args[2], (Integer) args[3]);
                return 0;
            }

            return method.invoke(who, args);
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }
    }


    /**
     * Every token, plugin or not, is answered by BadgeManager; the system is never asked.
     */
    public static class GetActivityClassForToken extends MethodProxy {
        @Override
        public String getMethodName() {
            return "getActivityClassForToken";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            IBinder token = (IBinder) args[0];
            return BadgeManager.getActivityClassForToken(token);
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }
    }

    /**
     * Package swap as in GetPackageScreenCompatMode, then the system answers.
     */
    public static class CheckGrantUriPermission extends MethodProxy {
        @Override
        public String getMethodName() {
            return "checkGrantUriPermission";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            BuildCompat.replaceFirstPluginPkg(args);
            return method.invoke(who, args);
        }
    }


    /**
     * Broadcasts leave the app only after three steps: shortcut filtering, intent wrapping for the
     * virtual user, and removal of the required-permission argument at index 7.
     */
    public static class BroadcastIntent extends MethodProxy {
        @Override
        public String getMethodName() {
            return "broadcastIntent";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            // Framework layout used here: caller 0, intent 1, resolvedType 2, required permission
            // 7.
            Intent intent = (Intent) args[1];
            String resolvedType = ((String) args[2]);

            intent.setDataAndType(intent.getData(), resolvedType);
            intent = filterShortcut(intent);
            if (intent != null) {
                args[1] = intent;
                if (args[7] instanceof String || args[7] instanceof String[]) {
                    args[7] = null;
                }
                replaceAppPkg(args);
            } else {
                // Returning 0 reports success to the app even though nothing was sent.
                return 0;
            }

            return method.invoke(who, args);
        }

        /**
         * Returns null to drop the broadcast. An uninstall-shortcut broadcast comes back with its
         * target rewritten. Every other broadcast comes back wrapped by ActivityStateFixer for the
         * app's virtual user.
         */
        public Intent filterShortcut(Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CREATE_SHORTCUT.equals(action) || "com.android.launcher.action.INSTALL_SHORTCUT".equals(action)) {
                // Disable the shortcut auto-create
                return null;
            }

            if ("com.android.launcher.action.UNINSTALL_SHORTCUT".equals(action)) {
                rewriteUninstallShortcut(intent);
                return intent;
            }

            // IIntentReceiverProxy.performReceive looks for EXTRA_REAL_INTENT and
            // EXTRA_RECEIVER_USER_ID on delivery and compares that user id with its own before
            // handing the inner intent on.
            return ActivityStateFixer.wrapBroadcastIntent(intent, getAppUserId());
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        // Points the shortcut's target at the host's shortcut handler
        public final void rewriteUninstallShortcut(Intent intent) {
            Intent shortcut = (Intent) intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            if (shortcut != null && shortcut.resolveActivity(ChaosCore.instance.packageManager) != null) {
                Intent newShortcut = new Intent();
                newShortcut.putExtra(ChaosConstants.EXTRA_TARGET_URI, shortcut.toUri(0));
                newShortcut.setClassName(ChaosCore.instance.hostPkg, StubComponents.SHORTCUT_PROXY_ACTIVITY);
                newShortcut.removeExtra(Intent.EXTRA_SHORTCUT_INTENT);
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, newShortcut);
            }
        }
    }


    /**
     * StartActivity finds the intent and result arguments by type, so the same logic serves this
     * differently shaped call.
     */
    public static class StartNextMatchingActivity extends StartActivity {
        @Override
        public String getMethodName() {
            return "startNextMatchingActivity";
        }
    }

    /**
     * Uses StartActivity's type-based argument search unchanged.
     */
    public static class StartActivityWithConfig extends StartActivity {
        @Override
        public String getMethodName() {
            return "startActivityWithConfig";
        }
    }

    /**
     * Plugin service tokens are stopped through BadgeManager. When BadgeManager reports false, or
     * the call throws and is logged, the real method is invoked as well. Non-plugin tokens go
     * straight to the system.
     */
    public static class StopServiceToken extends MethodProxy {

        @Override
        public String getMethodName() {
            return "stopServiceToken";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            boolean retVal = false;

            try {
                ComponentName component = (ComponentName) args[0];
                final IBinder token = (IBinder) args[1];

                if (BadgeManager.isPluginServiceToken(token)) {
                    // args[2] is the start id; a null component skips BadgeManager and leaves
                    // retVal false.
                    int startIdObj = (int) args[2];

                    if (component != null) {
                        retVal = BadgeManager.stopServiceToken(component, token, startIdObj);
                    }
                } else {
                    Logger.d("ActivityManagerStub", "Service测试 Plugin stopServiceToken " + token);
                    return method.invoke(who, args);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return !retVal ? (boolean) method.invoke(who, args) : retVal;
        }


        @Override
        public boolean isEnable() {
            return isAppProcess() || isServerProcess();
        }
    }


    public static class SetTaskDescription extends MethodProxy {
        @Override
        public String getMethodName() {
            return "setTaskDescription";
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            // args[0] is the activity token and args[1] the description.
            ActivityManager.TaskDescription desc = (ActivityManager.TaskDescription) args[1];
            if (PluginImpl.get().getCurrentApplication() != null) {
                // Show the plugin's name and icon in recents
                try {
                    // The new description keeps the primary color of the one the app passed; if
                    // building it throws, the app's own description is used.
                    desc = new ActivityManager.TaskDescription(PluginImpl.get().getPluginName(), PluginImpl.get().getPluginIcon(), desc.getPrimaryColor());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            args[1] = desc;
            return method.invoke(who, args);
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }
    }


    /**
     * Resolves the authority against the virtual package set first and, when a plugin provider
     * matches, serves it through a stub provider slot in a plugin process. Other authorities go to
     * the system, and the returned provider is wrapped.
     */
    public static class GetContentProvider extends MethodProxy {

        @Override
        public String getMethodName() {
            return "getContentProvider";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        /**
         * From API 29 the calling package occupies index 1, which pushes the authority to index 2;
         * earlier versions carry the authority at index 1.
         */
        public int getProviderArgIndex() {
            if (CRuntime.SDK_INT >= 29) {
                return 2;
            } else {
                return 1;
            }
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            final int providerArgIndex = getProviderArgIndex();

            final String auth = (String) args[providerArgIndex];

            // Host and stub authorities are resolved by the system directly
            if (ProviderAuthorities.HOST_AUTHORITY.equals(auth)) {
                Logger.d("启动", "getContentProvider equals HOST_CP_AUTH = " + auth);
                replaceAppPkg(args);
                return method.invoke(who, args);
            }

            // Stub authorities, host ones included, are forwarded with only replaceAppPkg applied;
            // the 32-bit assist name is matched exactly, the two stub families by prefix.
            if (StubManifest.STUB_CP_ASSIST_32BIT.equals(auth)) {
                Logger.d("启动", "getContentProvider equals STUB_CP_ASSIST_32BIT = " + auth);
                replaceAppPkg(args);
                return method.invoke(who, args);
            }

            if (auth.startsWith(StubManifest.STUB_CP_AUTHORITY_32BIT)) {
                Logger.d("启动", "getContentProvider equals STUB_CP_AUTHORITY_32BIT = " + auth);
                replaceAppPkg(args);
                return method.invoke(who, args);
            }

            if (auth.startsWith(StubManifest.STUB_CP_AUTHORITY)) {
                Logger.d("启动", "getContentProvider equals STUB_CP_AUTHORITY_64BIT = " + auth);
                replaceAppPkg(args);
                return method.invoke(who, args);
            }

            if (CRuntime.SDK_INT >= 29) {
                // Sets the calling-package slot to the host package on API 29 and later for every
                // call that reaches this point.
                args[1] = ChaosCore.instance.hostPkg;
            }

            if (ActivityManagerStub.systemProviderAuthorities.contains(auth)) {
                // Listed system authorities are renamed to the virtual provider and then take the
                // generic path below, where the returned provider is wrapped.
                args[providerArgIndex] = "com.welrovex.capp.plugin.stub.StubVirtualProvider";
            } else {
                int userId = getAppUserId();
                Logger.d("ActivityManagerStub", "getContentProvider name=" + auth + ",userId=" + userId);
                ProviderInfo providerInfo = ComponentResolver.resolveContentProvider(auth, 0, userId);

                if (providerInfo != null) {
                    recordPackage(providerInfo.packageName);
                    VPackageInfo vPackageInfo = ChaosCore.instance.getVPackageInfoAsUser2(providerInfo.packageName, userId);
                    if (vPackageInfo != null) {
                        // BadgeManager prepares or finds the plugin's process and returns its slot
                        // index, or -1 on failure, in which case the app sees no provider.
                        final int index = BadgeManager.initProcess(providerInfo.packageName, providerInfo.processName, userId);

                        if (index == -1) {
                            Logger.d("ActivityManagerStub", "getContentProvider initProcess  return -1 " + providerInfo);
                            return null;
                        }

                        // Ask the system for the stub provider of the plugin's process
                        args[providerArgIndex] = StubManifest.getFakeAuthority(index, vPackageInfo.abi, CRuntime.is64BitProcess);

                        replaceAppPkg(args);
                        Logger.d("ActivityManagerStub", "getContentProvider  invoke outside " + Arrays.toString(args));

                        // The system returns the holder for the stub provider in the chosen slot;
                        // its provider and info are then replaced so the app talks to the plugin's
                        // provider.
                        Object holder = method.invoke(who, args);

                        if (holder == null) {
                            Logger.d("ActivityManagerStub", "getContentProvider invoke holder is null " + providerInfo);
                            return null;
                        }

                        // On Oreo and later the holder is a ContentProviderHolder reached through
                        // the Oreo reflection class; earlier versions use the nested
                        // IActivityManager type.
                        if (BuildCompat.isAtLeastOreo()) {
                            IInterface provider = ContentProviderHolderOreo.provider.get(holder);
                            boolean noProvider = provider == null;
                            // The plugin provider is fetched only when the system handed back a
                            // live stub binder; an exception here is logged and leaves provider
                            // null.
                            if (!noProvider) {
                                try {
                                    Logger.d("ActivityManagerStub", "getContentProvider  acquireProviderClient  =" + providerInfo + "," + userId);
                                    provider = BadgeManager.acquireProviderClient(providerInfo, userId);
                                } catch (Exception e) {
                                    Logger.e("ActivityManagerStub", "getContentProvider  acquireProviderClient  exception " + providerInfo + "," + userId, e);
                                }
                            }

                            if (provider == null) {
                                // A holder without a provider binder is returned with the plugin's
                                // info set; one whose binder existed but could not be replaced
                                // yields null.
                                if (noProvider) {
                                    ContentProviderHolderOreo.info.set(holder, providerInfo);
                                    return holder;
                                }

                                Logger.d("异常", "getContentProvider acquireProviderClient fail: " + auth + " , " + providerInfo.authority + "(" + providerInfo.processName + ") " + "holder=" + holder);
                                return null;
                            }

                            ContentProviderHolderOreo.provider.set(holder, provider);
                            ContentProviderHolderOreo.info.set(holder, providerInfo);

                        } else {
                            IInterface provider = IActivityManager.ContentProviderHolder.provider.get(holder);
                            boolean noProvider = provider == null;
                            if (!noProvider) {
                                // Unlike the Oreo branch, an exception from acquireProviderClient
                                // is not caught here and reaches the caller.
                                provider = BadgeManager.acquireProviderClient(providerInfo, userId);
                            }

                            if (provider == null) {
                                if (noProvider) {
                                    int miuiCode;
                                    try {
                                        // The system property is read by reflection; any failure
                                        // counts as 0, which turns the check below off.
                                        miuiCode = (Integer) Reflect.on(BuildCompat.getSystemPropertiesClass())
                                                .call("getInt", "ro.miui.ui.version.code", Integer.valueOf(0)).get();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        miuiCode = 0;
                                    }

                                    boolean isMiui = miuiCode > 0;
                                    if (isMiui && isHolderWaiting(holder)) {
                                        Logger.log("异常", "getContentProvider miui provider waiting process: " + providerInfo.authority + "(" + providerInfo.processName + ")");
                                    }
                                    // Both outcomes of the property check return null; the check
                                    // only decides whether a waiting holder is logged.
                                    return null;
                                }

                                Logger.d("异常", "getContentProvider acquireProviderClient fail: " + providerInfo.authority + "(" + providerInfo.processName + ")");
                                return null;
                            }

                            IActivityManager.ContentProviderHolder.provider.set(holder, provider);
                            IActivityManager.ContentProviderHolder.info.set(holder, providerInfo);
                        }

                        return holder;
                    }
                }

            }

            // Reached for the renamed system authorities, for authorities unknown to the virtual
            // set, and for plugin providers whose package record is missing for this user.
            replaceAppPkg(args);

            try {
                Object holder = method.invoke(who, args);
                if (holder != null) {
                    if (BuildCompat.isAtLeastOreo()) {
                        IInterface provider = ContentProviderHolderOreo.provider.get(holder);
                        ProviderInfo info = ContentProviderHolderOreo.info.get(holder);
                        // The provider binder is wrapped with the authority taken from the
                        // holder's own info, so for a renamed system authority it is the virtual
                        // provider's authority. A null binder stays null.
                        IInterface wrapper = provider != null ? ProviderClientWrapper.wrap(true, info.authority, provider) : provider;
                        ContentProviderHolderOreo.provider.set(holder, wrapper);
                    } else {
                        IInterface provider = IActivityManager.ContentProviderHolder.provider.get(holder);
                        ProviderInfo info = IActivityManager.ContentProviderHolder.info.get(holder);
                        IInterface wrapper = provider != null ? ProviderClientWrapper.wrap(true, info.authority, provider) : provider;
                        IActivityManager.ContentProviderHolder.provider.set(holder, wrapper);
                    }

                    return holder;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Logger.log("异常", "getContentProvider return null " + auth);

            return null;
        }
    }

    /**
     * Explicit intents keep their component; implicit ones are resolved through the real
     * PackageManager. A component outside the host package is stopped through BadgeManager; an
     * unresolved intent or a host component goes to the system.
     */
    public static class StopService extends MethodProxy {

        @Override
        public String getMethodName() {
            return "stopService";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            final IInterface caller = (IInterface) args[0];
            Intent service = (Intent) args[1];
            final String resolvedType = (String) args[2];
            // The resolved type is moved onto the intent before resolution so type-based service
            // filters can match.
            service.setDataAndType(service.getData(), resolvedType);

            ComponentName component = service.getComponent();
            PackageManager pm = ChaosCore.instance.packageManager;
            if (component == null) {
                ResolveInfo resolveInfo = pm.resolveService(service, 0);
                if (resolveInfo != null && resolveInfo.serviceInfo != null) {
                    ServiceInfo compInfo = resolveInfo.serviceInfo;
                    component = new ComponentName(compInfo.packageName, compInfo.name);
                }
            }

            final String hostPkg = ChaosCore.instance.hostPkg;
            if (component != null && !hostPkg.equals(component.getPackageName())) {
                return BadgeManager.stopService(caller, service, resolvedType);
            }

            replaceAppPkg(args);
            return method.invoke(who, args);
        }

        @Override
        public boolean isEnable() {
            return isAppProcess() || isServerProcess();
        }
    }

    public static class RegisterReceiver extends MethodProxy {
        /**
         * Argument positions chosen once per process from the API level: R and later, API 15 to
         * 29, or before 15.
         */
        public static final int receiverArgIndex;
        public static final int senderArgIndex;
        public static final int filterArgIndex;


        static {
            // Worked example for API 15 to 29: caller 0, package 1, receiver 2, filter 3, sender
            // 4. R inserts one argument at index 2, so each of the three moves up by one.
            receiverArgIndex = BuildCompat.isAtLeastR() ? 3 : (CRuntime.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 ? 2 : 1);
            senderArgIndex = BuildCompat.isAtLeastR() ? 5 : (CRuntime.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 ? 4 : 3);
            filterArgIndex = BuildCompat.isAtLeastR() ? 4 : (CRuntime.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 ? 3 : 2);
        }

        // Receiver binder -> proxy that unwraps intents before delivery
        public WeakHashMap<IBinder, IIntentReceiver> receiverProxies = new WeakHashMap<IBinder, IIntentReceiver>();

        @Override
        public String getMethodName() {
            return "registerReceiver";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            BuildCompat.replacePkgAtIndexes(args, 1);
            replaceFirstAppPkg(args);

            // The argument at senderArgIndex is set to null on every call, including the early
            // returns below.
            args[senderArgIndex] = null;

            final IntentFilter filter = (IntentFilter) args[filterArgIndex];
            // A null filter is forwarded after the package swap and sender clearing, with no
            // receiver proxy.
            if (filter == null) {
                return method.invoke(who, args);
            }

            // Changes are made to a copy so the app's own IntentFilter object is left untouched.
            final IntentFilter copy = new IntentFilter(filter);

            // Filters of statically declared receivers are registered unchanged
            if (copy.hasCategory("_Chaos_|_static_receiver_")) {
                ref.android.content.IntentFilter.mCategories.get(copy).remove("_Chaos_|_static_receiver_");
                return method.invoke(who, args);
            }

            // The protected copy is what the system receives; intents delivered without a wrapper
            // are reversed by unprotectIntent in performReceive.
            IntentUtils.protectIntentFilter(copy);

            args[filterArgIndex] = copy;

            if (args.length > receiverArgIndex && args[receiverArgIndex] instanceof IIntentReceiver) {
                IInterface iInter = (IInterface) args[receiverArgIndex];
                // A receiver that is already a proxy is not wrapped a second time.
                if (!(iInter instanceof IIntentReceiverProxy)) {
                    final IBinder binder = iInter.asBinder();
                    if (binder != null) {
                        // The death recipient removes the proxy entry for this binder and unlinks
                        // itself when the remote side dies.
                        binder.linkToDeath(new IBinder.DeathRecipient() {
                            @Override
                            public void binderDied() {
                                binder.unlinkToDeath(this, 0);
                                receiverProxies.remove(binder);
                            }
                        }, 0);

                        IIntentReceiver iInterProxy = receiverProxies.get(binder);
                        if (iInterProxy == null) {
                            iInterProxy = new IIntentReceiverProxy(iInter, copy);
                            receiverProxies.put(binder, iInterProxy);
                        }

                        // Let the dispatcher hand out the proxy instead of its own receiver
                        WeakReference dispatcherRef = LoadedApk.ReceiverDispatcher.InnerReceiver.mDispatcher.get(iInter);
                        if (dispatcherRef != null) {
                            LoadedApk.ReceiverDispatcher.mIIntentReceiver.set(dispatcherRef.get(), iInterProxy);
                            args[receiverArgIndex] = iInterProxy;
                        }
                    }
                }
            }

            return method.invoke(who, args);
        }


        /**
         * Receiver handed to the system in place of the app's own. It unwraps or unprotects each
         * delivered intent and then calls the original receiver's performReceive by reflection.
         */
        public static class IIntentReceiverProxy extends IIntentReceiver.Stub {
            public IInterface mOld;
            /**
             * The filter copy given at construction; performReceive does not read it.
             */
            public IntentFilter mFilter;

            public IIntentReceiverProxy(IInterface iInterface, IntentFilter filter) {
                mOld = iInterface;
                mFilter = filter;
            }

            @Override
            public void performReceive(Intent intent, int resultCode, String data, Bundle extras, boolean ordered, boolean sticky, int sendingUser) {
                try {
                    Bundle enhancedExtras = intent.getExtras();
                    Intent realIntent = null;
                    Logger.d("ActivityManagerStub", "performReceive " + intent + "," + extras);
                    // -1 is the user id used when the intent carries no wrapper extras.
                    int userId = -1;

                    if (enhancedExtras != null) {
                        userId = enhancedExtras.getInt(ChaosConstants.EXTRA_RECEIVER_USER_ID, -1);
                        realIntent = (Intent) enhancedExtras.getParcelable(ChaosConstants.EXTRA_REAL_INTENT);
                        enhancedExtras.getString(ChaosConstants.EXTRA_CALLER);
                    }

                    // Wrapped broadcasts are only delivered to the user they were sent for
                    if (realIntent != null) {
                        // A wrapped broadcast for a different virtual user returns here without
                        // calling the original receiver.
                        if (userId != VUserHandle.myUserId()) {
                            return;
                        }

                        intent = realIntent;
                    } else {
                        IntentUtils.unprotectIntent(intent);
                    }

                    // Forwards the resolved intent together with the delivery's result code, data,
                    // extras and flags; any exception is logged and swallowed.
                    IIntentReceiverJB.performReceive.invoke(mOld, intent, resultCode, data, extras, ordered, sticky, sendingUser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * Overload without a sending user; it forwards with user 0.
             */
            public void performReceive(Intent intent, int resultCode, String data, Bundle extras, boolean ordered, boolean sticky) {
                performReceive(intent, resultCode, data, extras, ordered, sticky, 0);
            }
        }
    }

    /**
     * Package swap via replaceFirstPluginPkg, then the system answers.
     */
    public static class GetPersistedUriPermissions extends MethodProxy {

        @Override
        public String getMethodName() {
            return "getPersistedUriPermissions";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            BuildCompat.replaceFirstPluginPkg(args);
            return method.invoke(who, args);
        }
    }


    /**
     * Runs the real query and then, for each task id BadgeManager knows, overwrites topActivity,
     * baseActivity and baseIntent with BadgeManager's values, in place.
     */
    public static class GetTasks extends MethodProxy {
        @Override
        public String getMethodName() {
            return "getTasks";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            List<ActivityManager.RunningTaskInfo> tasks = (List<ActivityManager.RunningTaskInfo>)
                    method.invoke(who, args);
            for (ActivityManager.RunningTaskInfo info : tasks) {
                AppTaskInfo chaosTaskInfo = BadgeManager.getTaskInfo(info.id);
                if (chaosTaskInfo != null) {
                    Reflect taskInfoRef = Reflect.on(info);
                    try {
                        // Each field is written by reflection; an exception skips the rest of this
                        // task's fields but not the other tasks.
                        taskInfoRef.safeSet("topActivity", chaosTaskInfo.topActivity);
                        taskInfoRef.safeSet("baseActivity", chaosTaskInfo.baseActivity);
                        taskInfoRef.safeSet("baseIntent", chaosTaskInfo.baseIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return tasks;
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }
    }

    /**
     * When the last argument is a String it is treated as the caller package and set to the host
     * package before replaceAppPkg runs and the call is forwarded.
     */
    public static class HandleIncomingUser extends MethodProxy {

        @Override
        public String getMethodName() {
            return "handleIncomingUser";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            int lastIndex = args.length - 1;
            if (args[lastIndex] instanceof String) {
                args[lastIndex] = ChaosCore.instance.hostPkg;
            }

            replaceAppPkg(args);
            return method.invoke(who, args);
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

    }

    /**
     * Shares StartActivity's type-based argument search and routing.
     */
    public static class StartActivityAsCaller extends StartActivity {
        @Override
        public String getMethodName() {
            return "startActivityAsCaller";
        }
    }

    public static class StartActivityAsUser extends StartActivity {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            // replaceAppPkg runs first; on API 18 and later StartActivity then also sets the slot
            // just before the intent to the host package.
            replaceAppPkg(args);
            return super.call(who, method, args);
        }

        @Override
        public String getMethodName() {
            return "startActivityAsUser";
        }
    }


    /**
     * Never forwarded: a (String, Integer, ...) call kills the package through BadgeManager, other
     * shapes do nothing, and 0 is always returned.
     */
    public static class KillApplicationProcess extends MethodProxy {
        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            int argLen = args.length;
            if (argLen > 1 && args[0] instanceof String && args[1] instanceof Integer) {
                String pkg = (String) args[0];
                BadgeManager.killApplicationProcess(pkg);
            }

            return 0;
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public String getMethodName() {
            return "killApplicationProcess";
        }
    }


    /**
     * Answered by BadgeManager for the token; the system is not asked.
     */
    public static class GetCallingActivity extends MethodProxy {
        @Override
        public String getMethodName() {
            return "getCallingActivity";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            IBinder token = (IBinder) args[0];
            return BadgeManager.getCallingActivity(token);
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }
    }

    /**
     * On API 15 and later a leading String argument is replaced by the host package; other shapes
     * are forwarded unchanged.
     */
    public static class SetPackageAskScreenCompat extends MethodProxy {
        @Override
        public String getMethodName() {
            return "setPackageAskScreenCompat";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {

            if (CRuntime.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                if (args.length > 0 && args[0] instanceof String) {
                    args[0] = ChaosCore.instance.hostPkg;
                }
            }

            return method.invoke(who, args);
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }
    }

    /**
     * Filters the system's process list. Host-uid processes that BadgeManager tracks are rewritten
     * to their plugin identity, or removed when they belong to another app or user. Untracked host
     * or 32-bit support processes are hidden.
     */
    public static class GetRunningAppProcesses extends MethodProxy {

        @Override
        public String getMethodName() {
            return "getRunningAppProcesses";
        }

        @Override
        public boolean isEnable() {
            return ChaosCore.instance.isPluginProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            // Calls on this handler instance are serialized while the list is built.
            synchronized (this) {
                // Until the plugin environment is ready the system's list is returned unfiltered.
                if (!PluginImpl.get().isEnvironmentPrepared()) {
                    return method.invoke(who, args);
                }

                List<ActivityManager.RunningAppProcessInfo> list = (List<ActivityManager.RunningAppProcessInfo>) method.invoke(who, args);
                if (list == null) {
                    return null;
                }

                // The system's list is copied so entries can be removed through the iterator
                // without touching it.
                ArrayList<ActivityManager.RunningAppProcessInfo> result = new ArrayList<>(list);
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = result.iterator();

                int callingAppId = CallerUidResolver.getCallingAppId();

                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo info = iterator.next();

                    // Only processes running under the host uid are rewritten or hidden
                    if (info.uid == ChaosCore.instance.hostUid) {
                        boolean exists = BadgeManager.isAppPid(info.pid);

                        if (exists) {
                            int uid = BadgeManager.getUidByPid(info.pid);

                            int clientUserId = VUserHandle.getUserId(uid);
                            // Android gives each user a range of 100000 uids, so the remainder is
                            // the app id; for example uid 1010123 gives app id 10123.
                            int clientAppId = uid % 100000;

                            // Keep only processes of the calling app and user
                            if (clientUserId != getAppUserId() || clientAppId != callingAppId) {
                                iterator.remove();
                                continue;
                            }

                            List pkgList = BadgeManager.getProcessPkgList(info.pid);

                            String processName = BadgeManager.getProcessName(info.pid);
                            if (processName != null) {
                                info.processName = processName;
                                info.importanceReasonCode = 0;
                                info.importanceReasonPid = 0;
                                info.importanceReasonComponent = null;
                            }

                            info.uid = uid;
                            // The package list comes from BadgeManager for the same pid.
                            info.pkgList = (String[]) pkgList.toArray(new String[0]);
                            continue;
                        }

                        // Hide the host's own processes
                        if (info.processName != null && (info.processName.startsWith(ChaosCore.instance.hostPkg)
                                || info.processName.startsWith(StubManifest.STUB_32BIT_SUPPORT_PKG))) {
                            iterator.remove();
                        }
                    }
                }

                return result;
            }
        }
    }

    /**
     * Plugin service tokens publish their binder through BadgeManager and the system never sees
     * them. Other tokens are forwarded, and an exception from that call is logged and answered
     * with 1.
     */
    public static class PublishService extends MethodProxy {

        @Override
        public String getMethodName() {
            return "publishService";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            final IBinder token = (IBinder) args[0];
            if (BadgeManager.isPluginServiceToken(token)) {
                BadgeManager.publishService(token, (Intent) args[1], (IBinder) args[2]);
                return 0;
            }

            try {
                return method.invoke(who, args);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 1;
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }
    }


    /**
     * Routed like startActivity; the override just calls the parent.
     */
    public static class StartActivityAndWait extends StartActivity {
        @Override
        public String getMethodName() {
            return "startActivityAndWait";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            return super.call(who, method, args);
        }
    }


    /**
     * Runs in every process except the main one. Services of the virtual package set are started
     * through BadgeManager; services found only by the real PackageManager go to the system.
     * Anything else returns null.
     */
    public static class StartService extends MethodProxy {
        @Override
        public boolean isEnable() {
            return !ChaosCore.instance.isMainProcess();
        }

        @Override
        public String getMethodName() {
            return "startService";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            final IInterface caller = (IInterface) args[0];
            Intent service = (Intent) args[1];
            final String resolvedType = (String) args[2];

            // A null intent returns null without reaching the system.
            if (service == null) {
                return null;
            }

            if (ActivityStateFixer.shouldRunOutside(service)) {
                replaceAppPkg(args);
                return method.invoke(who, args);
            }

            if (IntentUtils.shouldBlockIntent(service)) {
                Logger.d("ActivityManagerStub", "startService block intent = " + service);
                return null;
            }

            int userId = getAppUserId();
            if (isServerProcess()) {
                // In the server process the target user travels in EXTRA_USER_ID; -10000 is the
                // value used when it is missing.
                userId = service.getIntExtra(ChaosConstants.EXTRA_USER_ID, -10000);
            }

            // The resolved type is put onto the intent before either resolution.
            service.setDataAndType(service.getData(), resolvedType);

            ServiceInfo serviceInfo = ChaosCore.instance.resolveServiceInfo(service, userId);
            if (serviceInfo != null) {
                recordPackage(serviceInfo.packageName);
                return BadgeManager.startService(caller, service, resolvedType, userId);
            }

            ResolveInfo resolveInfo = ChaosCore.instance.packageManager.resolveService(service, 0);
            if (resolveInfo != null) {
                // The package of a service outside the virtual set is recorded before the real
                // call.
                recordPackage(resolveInfo.serviceInfo.packageName);
                replaceAppPkg(args);
                return method.invoke(who, args);
            }

            Logger.d("ActivityManagerStub", "startService  forbid outside resolveInfo = " + resolveInfo + " , return null");
            return null;
        }
    }


    /**
     * Binds plugin services through BadgeManager with a ServiceConnectionDelegate in place of the
     * app's connection. Services outside the virtual set go to the system, and a service found
     * nowhere gets 0.
     */
    public static class BindService extends MethodProxy {
        @Override
        public String getMethodName() {
            return "bindService";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            // Framework layout: caller 0, token 1, intent 2, resolvedType 3, connection 4, flags
            // 5.
            final IInterface caller = (IInterface) args[0];
            final IBinder token = (IBinder) args[1];
            Intent service = (Intent) args[2];
            final String resolvedType = (String) args[3];
            final IServiceConnection conn = (IServiceConnection) args[4];
            final int flags = (int) args[5];

            if (IntentUtils.shouldBlockIntent(service)) {
                Logger.d("ActivityManagerStub", "Service测试 服务端 bindService shouldBlockIntent " + service);
                return 0;
            }

            final int myUserId = VUserHandle.myUserId();
            int userId = myUserId;
            if (isServerProcess()) {
                userId = service.getIntExtra(ChaosConstants.EXTRA_USER_ID, -10000);
            }

            // No user attached: the service lives outside
            if (userId == -10000) {
                replaceAppPkg(args);
                Logger.d("ActivityManagerStub", "Service测试 服务端 bindService VUserHandle.USER_NULL -> run outside " + service);
                return method.invoke(who, args);
            }

            ServiceInfo info = ChaosCore.instance.resolveServiceInfo(service, userId);

            if (info != null) {
                // From API 21 the platform refuses implicit service intents, so the resolved
                // component is made explicit.
                if (CRuntime.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    service.setComponent(new ComponentName(info.packageName, info.name));
                }

                // The delegate obtained here is the one UnbindService later removes for the same
                // connection.
                ServiceConnectionDelegate delegate = ServiceConnectionDelegate.getDelegate(conn);
                return BadgeManager.bindService(caller.asBinder(), token, service, resolvedType, delegate, flags, userId);
            }

            ResolveInfo rInfo = ChaosCore.instance.packageManager.resolveService(service, 0);

            if (rInfo != null) {
                recordPackage(rInfo.serviceInfo.packageName);
                replaceAppPkg(args);
                return method.invoke(who, args);
            }

            return 0;
        }

        @Override
        public boolean isEnable() {
            return isAppProcess() || isServerProcess();
        }
    }

    /**
     * Always reported to BadgeManager and answered with 0; the system never sees it.
     */
    public static class UnbindFinished extends MethodProxy {

        @Override
        public String getMethodName() {
            return "unbindFinished";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            IBinder token = (IBinder) args[0];
            Intent service = (Intent) args[1];
            boolean doRebind = (boolean) args[2];

            BadgeManager.unbindFinished(token, service, doRebind);

            return 0;
        }
    }



    public static class GetIntentForIntentSender extends MethodProxy {

        @Override
        public String getMethodName() {
            return "getIntentForIntentSender";
        }

        /**
         * Runs after the real call; when the system's intent carries EXTRA_INNER_INTENT, that
         * inner intent is returned instead.
         */
        @Override
        public Object afterCall(Object who, Method method, Object[] args, Object result) throws Throwable {
            Intent outsideIntent = (Intent) result;

            // Hand back the plugin's original intent
            if (outsideIntent != null && outsideIntent.hasExtra(ChaosConstants.EXTRA_INNER_INTENT)) {
                return outsideIntent.getParcelableExtra(ChaosConstants.EXTRA_INNER_INTENT);
            }

            return outsideIntent;
        }
    }


    /**
     * Package swap via replaceFirstPluginPkg, then forwarded.
     */
    public static class UpdateDeviceOwner extends MethodProxy {

        @Override
        public String getMethodName() {
            return "updateDeviceOwner";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            BuildCompat.replaceFirstPluginPkg(args);
            return method.invoke(who, args);
        }
    }


    /**
     * Never forwarded; always answers 0. The fifth argument is a boolean on older releases and an
     * int flag from API 24, and is only logged when it is neither.
     */
    public static class SetServiceForeground extends MethodProxy {
        @Override
        public String getMethodName() {
            return "setServiceForeground";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            ComponentName className = (ComponentName) args[0];
            IBinder token = (IBinder) args[1];
            int id = (int) args[2];
            Notification notification = (Notification) args[3];
            Object arg4 = args[4];

            boolean removeNotification = false;
            if (arg4 instanceof Boolean) {
                removeNotification = (boolean) arg4;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    && arg4 instanceof Integer) {
                int flag = (int) arg4;
            } else {
                Logger.d(SetServiceForeground.class.getSimpleName(), "Unknown flag : " + arg4);
            }

            NotificationGate notiFetcher = NotificationGate.get();
            // The notification is checked for the current app's package; a hidden result replaces
            // it with an empty notification carrying the host's application icon.
            boolean visible = notiFetcher.checkNotification(id, notification, MethodProxy.getAppPkg());

            if (!visible) {
                notification = new Notification();
                notification.icon = ChaosCore.instance.context.getApplicationInfo().icon;
            }

            // True only on API 23 and later when either the brand or the manufacturer string
            // matches, ignoring case.
            boolean isAtLeastSamsung = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && (Build.BRAND.equalsIgnoreCase("samsung")
                    || Build.MANUFACTURER.equalsIgnoreCase("samsung"));

            // Samsung needs the small icon set as an Icon as well
            if (notification != null
                    && isAtLeastSamsung
            ) {
                notification.icon = ChaosCore.instance.context.getApplicationInfo().icon;
                Icon icon = Icon.createWithResource(ChaosCore.instance.hostPkg, notification.icon);
                // setSmallIcon is called by reflection so the Icon form of the host icon is also
                // set.
                Reflect.on(notification).call("setSmallIcon", icon);
            }

            return 0;
        }
    }

    /**
     * Package swap via replaceFirstPluginPkg, then forwarded.
     */
    public static class GrantUriPermissionFromOwner extends MethodProxy {

        @Override
        public String getMethodName() {
            return "grantUriPermissionFromOwner";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            BuildCompat.replaceFirstPluginPkg(args);
            return method.invoke(who, args);
        }
    }


    /**
     * The list comes from BadgeManager for the given max count and flags; the system is not asked.
     */
    public static class GetServices extends MethodProxy {

        @Override
        public String getMethodName() {
            return "getServices";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            return BadgeManager.getServices((Integer) args[0], (Integer) args[1]).getList();
        }
    }


    /**
     * A sender recorded by GetIntentSender reports its creator package. Otherwise the system is
     * asked, but on R and later the current app's package is returned in place of the system's
     * answer.
     */
    public static class GetPackageForIntentSender extends MethodProxy {

        @Override
        public String getMethodName() {
            return "getPackageForIntentSender";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            IInterface intent = (IInterface) args[0];
            Object result;
            if (intent != null) {
                IBinder binder = intent.asBinder();

                IntentSenderData data = BadgeManager.getIntentSender(binder);
                if (data != null) {
                    Logger.d("ActivityManagerStub", "getPackageForIntentSender return inner " + data.creator);
                    return data.creator;
                }

            }

            result = method.invoke(who, args);
            if (BuildCompat.isAtLeastR()) {
                Logger.d("ActivityManagerStub", "getPackageForIntentSender return self " + MethodProxy.getAppPkg());
                return MethodProxy.getAppPkg();
            }

            Logger.d("ActivityManagerStub", "getPackageForIntentSender return system = " + result);
            return result;
        }
    }


    /**
     * Answered by BadgeManager from the activity token.
     */
    public static class GetCallingPackage extends MethodProxy {
        @Override
        public String getMethodName() {
            return "getCallingPackage";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            IBinder token = (IBinder) args[0];
            return BadgeManager.getCallingPackage(token);
        }
    }



    /**
     * Cleans the result intent and tells BadgeManager about the finish before forwarding to the
     * system; the activity lookup feeds only the log lines.
     */
    public static class FinishActivity extends MethodProxy {

        @Override
        public String getMethodName() {
            return "finishActivity";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            IBinder token = (IBinder) args[0];

            // args[1] is the result code in the framework signature; it is read here but not used.
            int callingUuid = (Integer) args[1];
            Intent intent = (Intent) args[2];

            Activity activity = ActivityStateFixer.findActivity(token);

            if (activity == null) {
                ComponentName componentName = BadgeManager.getActivityComponent(token);
                Logger.d("ActivityManagerStub", "chaoslifecycle getCalling finishActivity" + " token=" + token + ",componentName = " + componentName);
            } else {
                Logger.d("ActivityManagerStub", "chaoslifecycle getCalling finishActivity" + " token=" + token + ",activity = " + activity);
            }

            if (intent != null) {
                Bundle bundle = intent.getExtras();

                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        Logger.d("finishActivity", "key = " + key + ",value = " + bundle.get(key));
                    }
                }

                // cleanIntent works on the result intent in place, which is then put back at index
                // 2.
                ActivityStateFixer.cleanIntent(intent);
                args[2] = intent;
            }

            // BadgeManager hears about the finish before the system does.
            BadgeManager.onFinishActivity(token);
            return method.invoke(who, args);
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }
    }

    /**
     * All intents of the batch go to BadgeManager together with the types, resultTo, options and
     * app user; the system is never called.
     */
    public static class StartActivities extends MethodProxy {

        @Override
        public String getMethodName() {
            return "startActivities";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            Intent[] intents = ActivityStateFixer.findArg(args, Intent[].class);
            String[] resolvedTypes = ActivityStateFixer.findArg(args, String[].class);
            // resultTo is the first IBinder found from position 2, or null when there is none.
            int index = ActivityStateFixer.indexOfArg(args, IBinder.class, 2);

            IBinder resultTo = index != -1 ? (IBinder) args[index] : null;
            Bundle options = ActivityStateFixer.findArg(args, Bundle.class);

            int userId = getAppUserId();

            return BadgeManager.startActivities(intents, resolvedTypes, resultTo, options, userId);
        }
    }

    /**
     * Central start routing. Home intents, pickers, choosers and outside-only intents follow their
     * own paths. Activities of the virtual package set start through BadgeManager; other
     * activities start through the system after uri rewriting. An unresolvable intent yields -1.
     */
    public static class StartActivity extends MethodProxy {

        @Override
        public String getMethodName() {
            return "startActivity";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            // The intent is found by type because its position differs across the start variants
            // that reuse this class; no intent means -1 without a system call.
            int intentIndex = ActivityStateFixer.indexOfArg(args, Intent.class, 1);

            if (intentIndex < 0) {
                return -1;
            }

            int resultToIndex = ActivityStateFixer.indexOfArg(args, IBinder.class, 2);
            // The resolved type is taken from the slot right after the intent.
            String resolvedType = (String) args[intentIndex + 1];
            final Intent intent = (Intent) args[intentIndex];

            intent.setDataAndType(intent.getData(), resolvedType);

            IBinder resultTo = resultToIndex >= 0 ? (IBinder) args[resultToIndex] : null;

            // Home intents are forwarded untouched, without even the calling-package swap.
            if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)) {
                return method.invoke(who, args);
            }

            // Pickers are started through a stub activity that forwards the result
            if (Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction())
                    || Intent.ACTION_OPEN_DOCUMENT.equals(intent.getAction())) {
                // The original intent rides as the "intent" extra of a launch of the host's
                // StubActionPickActivity.
                Intent newIntent = new Intent(ChaosCore.instance.context, StubActionPickActivity.class);
                newIntent.putExtra("intent", intent);
                args[intentIndex] = newIntent;
                return method.invoke(who, args);
            }

            int userId = getAppUserId();

            Logger.d("ActivityManagerStub", "startActivity userId=" + userId + ",intent=" + intent);


            Logger.d("ActivityManagerStub", "chaoslifecycle startActivity " + intent);
            // The loop only logs the extras. Lists and object arrays are printed element by
            // element; a primitive array fails the Object[] cast and is printed with
            // String.valueOf.
            if (intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();

                for (String key : bundle.keySet()) {
                    Object valueObj = bundle.get(key);
                    String string = valueObj + "";

                    if (valueObj != null) {
                        if (valueObj instanceof List) {
                            string = Arrays.deepToString(((List) valueObj).toArray());
                        } else if (valueObj.getClass().isArray()) {
                            // Primitive arrays are not Object[]
                            try {
                                string = Arrays.deepToString((Object[]) valueObj);
                            } catch (Exception e) {
                                string = String.valueOf(valueObj);
                            }
                        }
                    }

                    if ("calling_package_key".equals(key)) {
                        Logger.d("ActivityManagerStub", "startActivity getCalling extras key = " + key + ",value = " + string);
                    } else {
                        Logger.d("ActivityManagerStub", "startActivity extras key = " + key + ",value = " + string);
                    }
                }
            }

            // Outside-only intents are forwarded before the calling-package swap below, so they
            // keep the app's own package.
            if (ActivityStateFixer.shouldRunOutside(intent)) {
                return method.invoke(who, args);
            }

            String packageName = intent.getPackage();
            if (packageName != null) {
                recordPackage(packageName);
            }

            Bundle options = ActivityStateFixer.findArg(args, Bundle.class);

            String resultWho = null;
            int requestCode = 0;
            // resultWho and requestCode are read from the two slots following resultTo; without
            // resultTo they stay null and 0.
            if (resultTo != null) {
                resultWho = (String) args[resultToIndex + 1];
                requestCode = (int) args[resultToIndex + 2];
            }

            // Choosers are shown by the host's own chooser
            if (ChooserActivity.check(intent)) {
                // The chooser launch reuses the app's intent object. It gets the options, result
                // routing and resultTo binder as extras, targets the host's ChooserActivity and
                // has its action cleared before the system starts it.
                ActivityStateFixer.cleanIntent(intent);
                args[intentIndex] = intent;
                Bundle extras = new Bundle();
                extras.putBundle("android.intent.extra.virtual.data", options);
                extras.putString("android.intent.extra.virtual.who", resultWho);
                extras.putInt("android.intent.extra.virtual.request_code", requestCode);
                BuildCompat.putBinder(extras, "_va|ibinder|resultTo", resultTo);
                intent.setComponent(new ComponentName(ChaosCore.instance.context, ChooserActivity.class.getName()));
                intent.setAction(null);
                intent.putExtras(extras);
                return method.invoke(who, args);
            }

            if (CRuntime.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // On API 18 and later the slot just before the intent is taken to be the calling
                // package.
                args[intentIndex - 1] = ChaosCore.instance.hostPkg;
            }

            // Settings pages for a package are opened for the host
            if ("package".equals(intent.getScheme())
                    && intent.getData() != null
                    && intent.getAction() != null
                    && intent.getAction().startsWith("android.settings.")) {
                // For example, an android.settings action with data "package:com.example" is
                // rewritten to "package:" plus the host package.
                intent.setData(Uri.parse("package:" + ChaosCore.instance.hostPkg));
            }


            PackageManager pm = ChaosCore.instance.packageManager;

            // Resolution inside the virtual package set for the app's user; a non-null result
            // means the target is a plugin activity.
            ActivityInfo info = ChaosCore.instance.resolveActivityInfo(intent, userId);

            if (info != null) {
                recordPackage(info.packageName);

                final VPackageInfo setting = ChaosCore.instance.getVPackageInfoAsUser2(info.applicationInfo.packageName, userId);
                // A 32-bit plugin cannot run in a 64-bit process without the support package
                if (CRuntime.is64BitProcess
                        && setting != null
                        && setting.abi == 1
                        && !ChaosCore.instance.is32BitSupported()) {
                    // The tip is posted to the UI handler and the start is answered with 0 without
                    // launching anything.
                    CRuntime.sUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManagerStub.showInstallTip(setting);
                        }
                    });

                    return 0;
                }
            }

            if (info == null) {
                // Not a plugin activity: the real PackageManager decides whether anything outside
                // can handle it.
                ResolveInfo resolve = pm.resolveActivity(intent, 0);

                if (resolve != null && resolve.activityInfo != null) {
                    // ACTION_VIEW targets are not recorded; every other outside target package is.
                    if (!Intent.ACTION_VIEW.equals(intent.getAction())) {
                        recordPackage(resolve.activityInfo.packageName);
                    }

                    // Uris handed to outside activities go through the stub file provider
                    try {
                        // Image capture output uris, in the ClipData items and in EXTRA_OUTPUT,
                        // are moved into the virtual sdcard when needed and mapped through
                        // StubFileProvider.
                        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                            Intent intent_args = (Intent) args[intentIndex];

                            ClipData clipData = intent_args.getClipData();
                            if (clipData != null) {
                                Reflect clipRef = Reflect.on(clipData);
                                ArrayList items = (ArrayList) clipRef.get("mItems");
                                if (items != null) {
                                    for (ClipData.Item item : (ArrayList<ClipData.Item>) items) {
                                        Uri itemUri = item.getUri();

                                        if (CRuntime.SDCARD_VIRTUAL) {
                                            String uriPath = itemUri.getPath();

                                            if (uriPath.startsWith("/storage/emulated/0/")
                                                    && !uriPath.startsWith("/storage/emulated/0/cloneapp_sdcard/")) {
                                                File sdcardVirtualDir = SdcardPaths.virtualSdcardDir;
                                                SdcardPaths.ensureDir(sdcardVirtualDir);
                                                String uriStr = "file://" + sdcardVirtualDir + "/" + uriPath.substring(
                                                        "/storage/emulated/0/".length());
                                                Logger.d("startActivity",
                                                        "IMAGE_CAPTURE mUri 重定向" + itemUri + " -> " + uriStr);
                                                itemUri = Uri.parse(uriStr);
                                            }
                                        }

                                        // Clip item uris are redirected first and then mapped; the
                                        // EXTRA_OUTPUT uri below is mapped first and then
                                        // redirected.
                                        Reflect.on(item).set("mUri", StubFileProvider.getFakeAuthor(itemUri));
                                    }
                                }

                                // The same list object is written back after its items were
                                // edited.
                                clipRef.set("mItems", items);
                            }

                            Logger.d("startActivity", "clipData = " + clipData);

                            Bundle bundle = intent_args.getExtras();

                            if (bundle != null) {
                                Object object = bundle.get(MediaStore.EXTRA_OUTPUT);
                                Logger.d("startActivity", MediaStore.EXTRA_OUTPUT + " = " + object);

                                Uri uri = StubFileProvider.getFakeAuthor((Uri) object);

                                if (CRuntime.SDCARD_VIRTUAL) {
                                    String uriPath = uri.getPath();

                                    if (uriPath.startsWith("/storage/emulated/0/")
                                            && !uriPath.startsWith("/storage/emulated/0/cloneapp_sdcard/")) {
                                        File sdcardVirtualDir = SdcardPaths.virtualSdcardDir;
                                        SdcardPaths.ensureDir(sdcardVirtualDir);
                                        String uriStr = "file://" + sdcardVirtualDir + "/" + uriPath.substring(
                                                "/storage/emulated/0/".length());
                                        Logger.d("startActivity",
                                                "IMAGE_CAPTURE mUri 重定向" + uri + " -> " + uriStr);
                                        uri = Uri.parse(uriStr);
                                    }
                                }

                                intent_args.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            }

                            args[intentIndex] = intent_args;

                        } else if ("com.android.camera.action.CROP".equals(intent.getAction())) {
                            Intent intent_args = (Intent) args[intentIndex];
                            Uri uri = StubFileProvider.getFakeAuthor(intent_args.getData());
                            intent_args.setData(uri);

                            Bundle bundle = intent_args.getExtras();
                            if (bundle != null) {
                                Object object = bundle.get(MediaStore.EXTRA_OUTPUT);
                                if (object != null && Uri.class.isInstance(object)) {
                                    Uri mUri = StubFileProvider.getFakeAuthor((Uri) object);
                                    if (CRuntime.SDCARD_VIRTUAL) {
                                        String uriPath = mUri.getPath();
                                        if (uriPath.startsWith("/storage/emulated/0/")
                                                && !uriPath.startsWith("/storage/emulated/0/cloneapp_sdcard/")) {
                                            File sdcardVirtualDir = SdcardPaths.virtualSdcardDir;
                                            SdcardPaths.ensureDir(sdcardVirtualDir);
                                            String uriStr = "file://" + sdcardVirtualDir + "/" + uriPath.substring(
                                                    "/storage/emulated/0/".length());
                                            Logger.d("startActivity",
                                                    "IMAGE_CAPTURE mUri 重定向" + mUri + " -> " + uriStr);
                                            mUri = Uri.parse(uriStr);
                                        }
                                    }

                                    intent_args.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                                }
                            }

                            args[intentIndex] = intent_args;

                        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                            Intent intent_args = (Intent) args[intentIndex];
                            Uri uri = intent_args.getData();

                            Uri fakeUri = StubFileProvider.getFakeAuthor(uri);

                            intent_args.setData(fakeUri);
                            args[intentIndex] = intent_args;
                        } else if (CRuntime.SDK_INT >= 28 && Intent.ACTION_SEND.equals(intent.getAction())) {
                            Intent intent_args = (Intent) args[intentIndex];
                            ClipData clipData = intent_args.getClipData();
                            int n = clipData.getItemCount();

                            for (int i = 0; i < n; i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                Logger.d("action.SEND", "before item = " + item);

                                Reflect r = Reflect.on(item);

                                Uri mUri = (Uri) r.safeGet("mUri");
                                if (mUri != null) {
                                    r.safeSet("mUri", StubFileProvider.getFakeAuthor(mUri));
                                    Logger.d("action.SEND", "after item = " + item);
                                }
                            }

                            intent_args.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // A failure of the real start is logged and reported as 0.
                        return method.invoke(who, args);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    }
                }

                return -1;
            }

            Logger.d("ActivityManagerStub", "chaoslifecycle run plugin startActivity " +
                    "intent = " + intent + ",activityInfo=" + info
                    + ",resultTo=" + resultTo
                    + ",resultWho=" + resultWho);

            // Plugin activities start through BadgeManager with the resolved info, result routing,
            // options and app user.
            int result =
                    BadgeManager.startActivity(intent, info, resultTo, options, resultWho, requestCode, userId);

            // The caller still expects a result when the start failed
            if (result != 0 && resultTo != null
                    && requestCode > 0) {
                BadgeManager.sendCanceledResult(resultTo, resultWho, requestCode);
            }

            return result;
        }
    }

    /**
     * Builds a UserInfo locally from fixed values instead of asking the system; if construction
     * fails, null is returned.
     */
    public static class GetCurrentUser extends MethodProxy {

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            try {
                return UserInfo.ctor.newInstance(Integer.valueOf(0), "user", Integer.valueOf(1));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Same routing as GetContentProvider, with the authority at index 0.
     */
    public static class GetContentProviderExternal extends GetContentProvider {

        @Override
        public String getMethodName() {
            return "getContentProviderExternal";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public int getProviderArgIndex() {
            return 0;
        }
    }

    /**
     * Swaps the package with replaceLastPkgArg and then answers from BadgeManager with the intent
     * and resolved type; the system is never called.
     */
    public static class PeekService extends MethodProxy {

        @Override
        public String getMethodName() {
            return "peekService";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            BuildCompat.replaceLastPkgArg(args);
            return BadgeManager.peekService((Intent) args[0], (String) args[1]);
        }
    }


    /**
     * A null connection is answered with 0 without reaching the system.
     */
    public static class UnstableProviderDied extends MethodProxy {

        @Override
        public String getMethodName() {
            return "unstableProviderDied";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            if (args[0] == null) {
                return 0;
            }

            return method.invoke(who, args);
        }
    }


    /**
     * Routed exactly like startActivity.
     */
    public static class StartVoiceActivity extends StartActivity {

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            return super.call(who, method, args);
        }

        @Override
        public String getMethodName() {
            return "startVoiceActivity";
        }
    }

    /**
     * On API 15 and later a leading String argument is replaced by the host package before
     * forwarding.
     */
    public static class GetPackageAskScreenCompat extends MethodProxy {

        @Override
        public String getMethodName() {
            return "getPackageAskScreenCompat";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            if (CRuntime.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                if (args.length > 0 && args[0] instanceof String) {
                    args[0] = ChaosCore.instance.hostPkg;
                }
            }
            return method.invoke(who, args);
        }
    }

    /**
     * Creates the system PendingIntent under the host package around a redirected copy of the
     * app's last intent. The original package, intent and flags are recorded in BadgeManager under
     * the new sender's binder.
     */
    public static class GetIntentSender extends MethodProxy {

        @Override
        public String getMethodName() {
            return "getIntentSender";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            // Framework layout: type 0, package 1, intents 5, resolvedTypes 6, flags 7. The
            // package is read before the host package overwrites it.
            String packageName = (String) args[1];

            args[1] = ChaosCore.instance.hostPkg;

            String[] resolvedTypes = (String[]) args[6];
            int type = (int) args[0];
            int flags = (int) args[7];
            Intent[] intents = (Intent[]) args[5];

            if (intents.length > 0) {
                // Only the last intent is sent
                Intent sender = intents[intents.length - 1];

                Bundle sExtra = sender.getExtras();

                if (sExtra != null) {
                    for (String key : sExtra.keySet()) {
                        Logger.d("getIntentSender", "key = " + key + ",value = " + sExtra.get(key));

                        // An extra with this key, when present, is forced to true.
                        if ("SIGN_IN_SAVE_DEFAULT_ACCOUNT".equals(key)) {
                            sender.putExtra(key, true);
                        }
                    }
                }

                Intent newSender = new Intent(sender);

                // Types line up with the intents; for example 3 intents need at least 3 types, and
                // resolvedTypes[2] is applied.
                if (resolvedTypes != null && resolvedTypes.length >= intents.length) {
                    newSender.setDataAndType(newSender.getData(), resolvedTypes[intents.length - 1]);
                }

                Intent fakeSender = ActivityStateFixer.redirectIntentSenderIntent(type, packageName, newSender);

                // A null redirect makes the call return null without asking the system.
                if (fakeSender == null) {
                    return null;
                }

                args[5] = new Intent[]{fakeSender};
                args[6] = null;
                // The low eight flag bits are cleared; for example 0x08000001 becomes 0x08000000.
                // The unchanged flags are the ones recorded.
                args[7] = flags & ~0xff;

                IInterface intent = (IInterface) method.invoke(who, args);

                if (intent != null) {
                    IBinder intentBinder = intent.asBinder();
                    // This record is what GetUidForIntentSender and GetPackageForIntentSender look
                    // up and what CancelIntentSender removes.
                    BadgeManager.addIntentSender(new IntentSenderData(packageName, intentBinder, newSender, flags, type, VUserHandle.myUserId()));
                    Logger.d("ActivityManagerStub", "getIntentSender ret = " + intentBinder);
                }

                return intent;

            }

            // An empty intents array is forwarded with only the package slot changed.
            return method.invoke(who, args);
        }
    }

    /**
     * Same steps as GetIntentSender on the layout with the source token at index 2: intents 6,
     * types 7, flags 8; the types argument becomes a one-element array holding null.
     */
    public static class GetIntentSenderWithSourceToken extends MethodProxy {

        @Override
        public String getMethodName() {
            return "getIntentSenderWithSourceToken";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            String packageName = (String) args[1];
            String[] resolvedTypes = (String[]) args[7];
            args[1] = ChaosCore.instance.hostPkg;
            int type = (int) args[0];
            int flags = (int) args[8];
            Intent[] intents = (Intent[]) args[6];

            if (intents.length > 0) {
                Intent sender = intents[intents.length - 1];
                Intent newSender = new Intent(sender);

                if (resolvedTypes != null && resolvedTypes.length >= intents.length) {
                    newSender.setDataAndType(newSender.getData(), resolvedTypes[intents.length - 1]);
                }

                Intent fakeSender = ActivityStateFixer.redirectIntentSenderIntent(type, packageName, newSender);

                if (fakeSender == null) {
                    return null;
                }

                args[6] = new Intent[]{fakeSender};
                args[7] = new String[]{null};
                args[8] = flags & ~0xff;

                IInterface intent = (IInterface) method.invoke(who, args);

                if (intent != null) {
                    IBinder intentBinder = intent.asBinder();
                    BadgeManager.addIntentSender(new IntentSenderData(packageName, intentBinder, newSender, flags, type, VUserHandle.myUserId()));
                }

                return intent;
            }

            return method.invoke(who, args);
        }
    }

    /**
     * Connections bound through BindService have a delegate, which is removed here and unbound by
     * BadgeManager. Connections without one go to the system, and any exception is answered with
     * FALSE.
     */
    public static class UnbindService extends MethodProxy {

        @Override
        public String getMethodName() {
            return "unbindService";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess() || isServerProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            try {
                IServiceConnection conn = (IServiceConnection) args[0];
                ServiceConnectionDelegate delegate = ServiceConnectionDelegate.removeDelegate(conn);
                if (delegate == null) {
                    Logger.d("ActivityManagerStub", "unbindService delegate is null " + conn);
                    return method.invoke(who, args);
                }
                return BadgeManager.unbindService(delegate);
            } catch (Exception e) {
                return Boolean.FALSE;
            }
        }
    }

    /**
     * BadgeManager's package for the token wins; the system is asked only when it has none.
     */
    public static class GetPackageForToken extends MethodProxy {

        @Override
        public String getMethodName() {
            return "getPackageForToken";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            String pkg = BadgeManager.getPackageForToken((IBinder) args[0]);
            if (pkg != null) {
                return pkg;
            }
            return method.invoke(who, args);
        }
    }

    /**
     * Forwards the call unchanged through the StubMethodProxy base.
     */
    public static class AddPackageDependency extends StubMethodProxy {

        @Override
        public String getMethodName() {
            return "addPackageDependency";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            return method.invoke(who, args);
        }
    }

    /**
     * Forwards the call unchanged; only the app-process restriction is added.
     */
    public static class CrashApplication extends MethodProxy {

        @Override
        public String getMethodName() {
            return "crashApplication";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            return method.invoke(who, args);
        }
    }

    /**
     * Stops the package through BadgeManager and answers 0; the system never receives the call.
     */
    public static class ForceStopPackage extends MethodProxy {

        @Override
        public String getMethodName() {
            return "forceStopPackage";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            BadgeManager.forceStopPackage((String) args[0]);
            return 0;
        }
    }

    /**
     * Swaps the plugin package, maps the first Uri argument through StubFileProvider, applies
     * replaceAppPkg and forwards; a failure while mapping is logged and the call still goes out.
     */
    public static class GrantUriPermission extends MethodProxy {

        @Override
        public String getMethodName() {
            return "grantUriPermission";
        }

        @Override
        public boolean isEnable() {
            return isAppProcess();
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            BuildCompat.replaceFirstPluginPkg(args);
            try {
                // The first Uri argument is granted through the stub file provider
                int uriIndex = -1;
                if (args != null) {
                    for (int i = 0; i < args.length; i++) {
                        if (args[i] instanceof Uri) {
                            uriIndex = i;
                            break;
                        }
                    }
                }
                Logger.d("grantUriPermission", "i1=" + uriIndex);
                if (uriIndex != -1) {
                    Uri uri = (Uri) args[uriIndex];
                    if (uri != null) {
                        args[uriIndex] = StubFileProvider.getFakeAuthor(uri);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.d("grantUriPermission", "run here " + Arrays.toString(args));
            replaceAppPkg(args);
            return method.invoke(who, args);
        }
    }

    /**
     * Runs the real query and edits the returned task entries in place for tasks BadgeManager
     * knows, so the original result, list or slice, carries the changes.
     */
    public static class GetRecentTasks extends MethodProxy {

        @Override
        public String getMethodName() {
            return "getRecentTasks";
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            replaceFirstAppPkg(args);
            Object result = method.invoke(who, args);
            // Depending on the method's return type the result is a ParceledListSlice, whose list
            // is taken out, or a plain list.
            List<ActivityManager.RecentTaskInfo> tasks = ActivityStateFixer.returnsParceledListSlice(method)
                    ? (List<ActivityManager.RecentTaskInfo>) ParceledListSlice.getList.invoke(result)
                    : (List<ActivityManager.RecentTaskInfo>) result;
            for (ActivityManager.RecentTaskInfo info : tasks) {
                AppTaskInfo chaosTaskInfo = BadgeManager.getTaskInfo(info.id);
                if (chaosTaskInfo == null) {
                    continue;
                }
                // From API 29 the fields are written directly, baseIntent included; older versions
                // set only topActivity and baseActivity by reflection, and a failure skips that
                // task.
                if (Build.VERSION.SDK_INT >= 29) {
                    info.topActivity = chaosTaskInfo.topActivity;
                    info.baseActivity = chaosTaskInfo.baseActivity;
                    info.baseIntent = chaosTaskInfo.baseIntent;
                    continue;
                }
                try {
                    Reflect taskInfoRef = Reflect.on(info);
                    taskInfoRef.set("topActivity", chaosTaskInfo.topActivity);
                    taskInfoRef.set("baseActivity", chaosTaskInfo.baseActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

}
