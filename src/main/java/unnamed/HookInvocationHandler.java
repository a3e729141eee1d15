/*
 * Intercepts framework binder calls made by an app running inside the virtual runtime, and
 * rewrites, answers or forwards each one. The byte mode fixed at construction decides which call a
 * given instance handles. invokeBoolean runs before the real call, and every true return from it
 * follows a setResult call; a false return keeps any edits made to args in place. afterInvoke
 * post-processes results for modes 2, 7, 12 and 13, and invokeNotify handles mode 26. Most paths
 * read the current user, app package and host package from CRuntime, and hand lookups and
 * bookkeeping to the ProcessManagerHolder service and ConnectionManager.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.IServiceConnection;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.TypedValue;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.android.app.InstrumentationProxy;
import com.welrovex.chaos.plugin.hook.service.AdvertisingIdServiceProxy;
import com.welrovex.chaos.plugin.stub.OaidStubService;
import com.welrovex.chaos.plugin.stub.service.IServiceConnectionProxy;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HookInvocationHandler extends BaseHookHandler {
    /**
     * Selects the branch taken in each override. Values with no matching case fall back to
     * BaseHookHandler in invokeNotify and invokeBoolean, and return the result unchanged in
     * afterInvoke.
     */
    public final byte mode; // 用于区分不同的hook方式

    /**
     * Defaults to mode 3, the service-binding branch of invokeBoolean.
     */
    public HookInvocationHandler() {
        this.mode = 3;
    }

    public HookInvocationHandler(byte mode) {
        this.mode = mode;
    }

    @Override
    public Object invokeNotify(Object who, Method method, Object[] args) {
        switch (this.mode) {
            default:
                return super.invokeNotify(who, method, args);
            // Mode 26 reads the component at args[0], the notification id at args[2], the
            // Notification at args[3] and the foreground flag at args[4]. The whole step runs
            // under this handler's monitor, so concurrent calls on the same instance are
            // serialized.
            case 26: {
                Object result;
                synchronized (this) {
                    ComponentName component = (ComponentName) args[0];
                    String pkg = component.getPackageName();
                    int id = (Integer) args[2];
                    Notification notification = (Notification) args[3];

                    // Calls made for the host package itself go to the default handling untouched.
                    // Every other package is taken over here and answered with null.
                    if (TextUtils.equals(pkg, CRuntime.PACKAGE_NAME)) {
                        result = super.invokeNotify(who, method, args);
                    } else {
                        // The foreground argument changes type with the platform level: from N
                        // onward it is an Integer compared with 1, and before that it is a
                        // Boolean. A different type here throws ClassCastException.
                        boolean isForegroundService = VersionUtils.isAtLeastN() ?
                                (((Integer) args[4]) == 1) :
                                (((Boolean) args[4]));
                        // hasLayout needs all of these: a nonzero id, a non-null notification, a
                        // nonzero icon, and at least one of a custom contentView, the rebuild flag
                        // in extras, or (N and later) an application-info parcelable in extras.
                        // For example, id 5 with an icon but none of the three layout markers
                        // gives false.
                        boolean hasLayout = id != 0 && notification != null
                                && (notification.contentView != null // 自定义通知布局
                                || notification.extras.getBoolean("android.rebuild.contentView")
                                || (VersionUtils.isAtLeastN() && notification.extras.getParcelable("android.appInfo") != null))
                                && notification.icon != 0;

                        // The notification is recorded under the runtime user before wrapping, so
                        // the record holds the app's own object rather than the wrapper.
                        if (notification != null) {
                            NotificationManagerUtils.recordNotification(CRuntime.userId, component.getPackageName(), id, null, notification, true);
                        }
                        Notification wrapperNotification = notification;
                        // wrapNotification may return null; in that case the original notification
                        // is forwarded unchanged.
                        Notification wrapper = NotificationManagerUtils.get().wrapNotification(CRuntime.appPackage, notification);
                        if (wrapper != null) wrapperNotification = wrapper;

                        // 交给连接管理器的 Handler 处理
                        ConnectionManager manager = ConnectionManager.get();
                        // The record bundles everything the ServiceHandler needs. It is posted as
                        // message 2 and handled there, so this call returns without waiting for
                        // the handler.
                        ForegroundRecord record = new ForegroundRecord();
                        record.component = component;
                        record.hasLayout = hasLayout;
                        record.id = id;
                        record.notification = wrapperNotification;
                        record.foregroundService = isForegroundService;
                        ((ServiceHandler) manager.handler).obtainMessage(2, record).sendToTarget();
                        result = null;
                    }
                }
                return result;
            }
        }
    }

    /**
     * Handles mode 29, which starts several activities at once. It finds the Intent[] argument and
     * the String[] of resolved types in the slot right after it, then resolves each non-host
     * intent. The kept intents and their ActivityInfo go to the process manager, and the
     * replacement intents it returns are written back into args. Returns true with result 0 when
     * interception is off or nothing could be started. Returns false when args were rewritten or
     * when the batch is left as it is.
     */
    private final boolean startActivities(Object who, Method method, Object[] args) {
        // With interception disabled, the call is answered with 0 and args are never touched.
        if (ChaosSettings.get().interceptDisabled) {
            setResult(0);
            return true;
        }
        patchArgs(1, args);
        Context context = CRuntime.context;
        int[] builtInIndex = new int[2];
        // Bails out unless an Intent[] exists and there is a slot after it for the resolved types.
        // builtInIndex holds both positions, so the rewrite at the end lands in the same two
        // slots.
        if ((builtInIndex[0] = ServiceProxyHook.indexOf(args, Intent[].class, 0)) < 0 || args.length <= (builtInIndex[1] = builtInIndex[0] + 1)) {
            return false;
        }
        Intent[] intentList = (Intent[]) args[builtInIndex[0]];
        String[] resolvedTypes = (String[]) args[builtInIndex[1]];
        // If the first intent is a host intent, the whole batch passes through untouched.
        if (intentList != null && intentList.length > 0 && IntentUtils.isHostIntent(intentList[0])) {
            return false;
        }
        // resultTo and bOptions are the first IBinder and the first Bundle found from index 1
        // onward; either may be null.
        int optionIndex0 = ServiceProxyHook.indexOf(args, IBinder.class, 1); // iBinder
        IBinder resultTo = optionIndex0 >= 0 ? (IBinder) args[optionIndex0] : null;
        int optionIndex1 = ServiceProxyHook.indexOf(args, Bundle.class, 1); // bOptions
        Bundle bOptions = optionIndex1 >= 0 ? (Bundle) args[optionIndex1] : null;

        List<Intent> intents = new ArrayList<>();
        List<ActivityInfo> infos = new ArrayList<>();
        // resolvedTypes is indexed with the same i as intentList, so it must be at least as long.
        // Intents that resolve to nothing are dropped from the batch rather than forwarded.
        for (int i = 0; i < intentList.length; i++) {
            if (IntentUtils.isHostIntent(intentList[i])) continue;
            if (resolvedTypes != null && resolvedTypes[i] != null) {
                intentList[i].setDataAndType(intentList[i].getData(), resolvedTypes[i]);
            }
            IntentUtils.prepareIntent(intentList[i]);
            List<ResolveInfo> resolveInfoArrayList = context.getPackageManager().queryIntentActivities(intentList[i],
                    PackageManager.MATCH_DISABLED_COMPONENTS);
            ActivityInfo activityInfo = null;
            // When the package manager finds no match, R and later fall back to a direct lookup of
            // the explicit component. Below R the intent stays unresolved and is dropped.
            if (resolveInfoArrayList == null || resolveInfoArrayList.isEmpty()) {
                if (VersionUtils.isAtLeastR()) {
                    activityInfo = PackageInfoUtils.getActivityInfo(intentList[i].getComponent());
                }
            } else {
                // When there are several matches, resolveBest picks one for the current user.
                ResolveInfo info = ResolveUtils.resolveBest(
                        CRuntime.userId, intentList[i], ActivityInfo.class, resolveInfoArrayList);
                if (info != null) {
                    activityInfo = info.activityInfo;
                }
            }
            if (activityInfo != null) {
                // 不是已安装的插件时，除宿主自身外原样启动
                if (!ConfigManager.getInstance().hasPackage(CRuntime.userId, activityInfo.packageName)) {
                    // Activities of the host package itself are dropped, so a batch made only of
                    // those ends with result 0.
                    if (!CRuntime.PACKAGE_NAME.equals(activityInfo.packageName)) {
                        intents.add(intentList[i]);
                        infos.add(activityInfo);
                    }
                    continue;
                }
                // 已禁用的组件忽略
                if (!activityInfo.isEnabled()) {
                    continue;
                }

                // The plugin activity is mapped through PackageInfoUtils. An explicit component
                // already on the intent is kept; otherwise the component is set from the mapped
                // package and class name.
                ActivityInfo mapped = PackageInfoUtils.resolveActivityInfo(context, intentList[i], activityInfo);
                if (intentList[i].getComponent() == null) {
                    intentList[i].setComponent(new ComponentName(mapped.packageName, mapped.name));
                }
                intents.add(intentList[i]);
                infos.add(mapped);
            }
        }

        // An empty kept list skips the remote call and goes straight to result 0.
        if (intents.size() > 0) {
            ProcessManagerHolder manager = ProcessManagerHolder.get();
            Intent[] newIntents;
            try {
                // A RemoteException is logged and treated like a null reply, which also ends in
                // result 0.
                newIntents = ((IProcessManager) manager.getService()).startActivities(CRuntime.userId, ChaosSettings.get(), resultTo,
                        intents.toArray(new Intent[0]), infos.toArray(new ActivityInfo[0]), bOptions);
            } catch (RemoteException e) {
                e.printStackTrace();
                newIntents = null;
            }
            if (newIntents != null) {
                // The types array is rebuilt from the returned intents so the two parallel
                // arguments stay the same length. For example, three returned intents give three
                // types, whatever count was passed in.
                String[] types = new String[newIntents.length];
                for (int i = 0; i < newIntents.length; i++) {
                    types[i] = newIntents[(i)].getType();
                }
                args[builtInIndex[0]] = newIntents;
                args[builtInIndex[1]] = types;
                return false;
            }
        }
        setResult(0);
        return true;
    }

    @Override
    public boolean invokeBoolean(Object who, Method method, Object[] args) {
        switch (this.mode) {
            default:
                return super.invokeBoolean(who, method, args);
            // Mode 0 applies when the account is known to the virtual account manager. The auth
            // token is then stored through the account service unless the account type is
            // filtered, and the call is answered with null. An unknown account lets the real call
            // run. Exceptions from the service are only logged.
            case 0: {
                Account account = (Account) args[0];
                String packageName = (String) args[1];
                String authType = (String) args[2];
                boolean valid = AccountManagerHolder.get().hasAccount(account);
                if (valid) {
                    AccountManagerHolder holder = AccountManagerHolder.get();
                    int userId = CRuntime.userId;
                    try {
                        if (!FilterUtils.isFilteredAccountType(account.type, false)) {
                            ((IAccountService) holder.getService()).setAuthToken(userId, account, packageName, authType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(null);
                    return true;
                }
                return false;
            }
            // Mode 1 mirrors mode 0 for credential updates. A filtered account type gets onError
            // code 4 on the response and skips the update by breaking out of the labelled block.
            // If the filter check itself throws, the error is logged and the update still runs.
            case 1: {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                String packageName = (String) args[2];
                boolean expectActivityLaunch = (Boolean) args[3];
                Bundle options = (Bundle) args[4];
                boolean valid = AccountManagerHolder.get().hasAccount(account);
                if (valid) {
                    AccountManagerHolder holder = AccountManagerHolder.get();
                    int userId = CRuntime.userId;
                    update:
                    {
                        try {
                            if (FilterUtils.isFilteredAccountType(account.type, false)) {
                                response.onError(4, "account.type does not exist");
                                break update;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            ((IAccountService) holder.getService()).updateCredentials(
                                    userId, response, account, packageName, expectActivityLaunch, options);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    setResult(null);
                    return true;
                }
                return false;
            }
            // Mode 3 handles service binding. Early exits answer 0 when interception is disabled
            // or the intent is filtered. The rest resolves the target service and swaps the
            // connection for a proxy. It then starts a virtual process and rewrites the intent and
            // flags so the real bind targets a stub.
            case 3: {
                if (ChaosSettings.get().interceptDisabled) {
                    setResult(0);
                    return true;
                }
                // The first Intent in args anchors the argument layout: the resolved type is at
                // intentIndex+1, the connection at +2 and the flags at +3.
                int intentIndex = ServiceProxyHook.indexOf(args, Intent.class, 0);
                Intent intent = (Intent) args[intentIndex];
                // For these two app packages, a filtered explicit component is refused with 0;
                // both branches apply the same test.
                if (TextUtils.equals("com.samsung.android.videolist", CRuntime.appPackage)) {
                    if (FilterUtils.isFilteredComponent(intent.getComponent())) {
                        setResult(0);
                        return true;
                    }
                } else if (TextUtils.equals("com.samsung.android.video", CRuntime.appPackage)) {
                    if (FilterUtils.isFilteredComponent(intent.getComponent())) {
                        setResult(0);
                        return true;
                    }
                }
                if (TextUtils.equals("com.google.android.gms.games.internal.connect.service.START",
                        intent.getAction())) {
                    setResult(0);
                    return true;
                }
                if (FilterUtils.isFilteredIntent(intent)) {
                    setResult(0);
                    return true;
                }
                // In the isolated subclass, args[6] holds an instance name and the package slot is
                // args[7]; otherwise args[6] is the package slot. Either way, the caller package
                // is replaced with the host package.
                boolean isolated = this instanceof IsoHookHandler;
                String instanceName = isolated && args.length > 6 && args[6] instanceof String ?
                        (String) args[6] : null;
                if (isolated) {
                    args[7] = CRuntime.PACKAGE_NAME;
                } else {
                    args[6] = CRuntime.PACKAGE_NAME;
                }
                String resolvedType = (String) args[(intentIndex + 1)];
                if (resolvedType != null) {
                    intent.setDataAndType(intent.getData(), resolvedType);
                }
                IntentUtils.prepareIntent(intent);
                List<ResolveInfo> infoList =
                        CRuntime.context.getPackageManager().queryIntentServices(intent, PackageManager.MATCH_DISABLED_COMPONENTS);
                ServiceInfo serviceInfo = null;
                // This uses the same resolution as startActivities: on R and later, a direct
                // component lookup stands in when the query finds nothing, and resolveBest picks
                // among several matches.
                if (infoList == null || infoList.isEmpty()) {
                    if (VersionUtils.isAtLeastR()) {
                        serviceInfo = PackageInfoUtils.getServiceInfo(intent.getComponent());
                    }
                } else {
                    ResolveInfo ri = ResolveUtils.resolveBest(
                            CRuntime.userId, intent, ServiceInfo.class, infoList);
                    if (ri != null) {
                        serviceInfo = ri.serviceInfo;
                    }
                }

                // Targets in whitelisted packages get special handling before the general path.
                if (serviceInfo != null && WhiteListUtils.isWhitelisted(serviceInfo.packageName)) {
                    int userId = CRuntime.userId;
                    String pkg = CRuntime.appPackage;
                    // 可替换的 OAID 服务转到宿主的 OaidStubService
                    String realService = serviceInfo.packageName + "#" + serviceInfo.name;
                    Intent newIntent = null;
                    // The OAID redirect applies only when three things hold: the service belongs
                    // to another package, its package#class key (for example a.b#a.b.Svc) is in
                    // the stub set, and the runtime switch is on. The new intent names the host's
                    // stub service and carries that key, the user id and the app package as
                    // extras. It replaces the original, and no further processing is done.
                    if (!TextUtils.equals(CRuntime.appPackage, serviceInfo.packageName)
                            && OaidStubService.stubbedServices.contains(realService) && CRuntime.oaidStubEnabled) {
                        newIntent = new Intent();
                        newIntent.setComponent(new ComponentName(CRuntime.PACKAGE_NAME,
                                OaidStubService.class.getCanonicalName()));
                        newIntent.putExtra("real", realService);
                        newIntent.putExtra("userId", userId);
                        newIntent.putExtra("pkg", pkg);
                    }
                    if (newIntent != null) {
                        args[intentIndex] = newIntent;
                        return false;
                    }
                    // A whitelisted service is looked up again in ConfigManager for user 0 with the
                    // original intent, and the first match replaces serviceInfo. If there is no
                    // match, the bind is answered with 0.
                    List<ResolveInfo> services = ConfigManager.getInstance().queryServices(
                            0, intent, null);
                    if (services == null || services.size() <= 0) {
                        setResult(0);
                        return true;
                    }
                    serviceInfo = services.get(0).serviceInfo;
                }

                // The caller's IServiceConnection is wrapped by ConnectionManager, and the proxy
                // is told the resolved component up front. conn stays null when no connection was
                // passed.
                int connIndex = intentIndex + 2;
                IServiceConnection rawConn = (IServiceConnection) args[connIndex];
                IServiceConnectionProxy conn = null;
                if (rawConn != null) {
                    conn = ConnectionManager.get().wrap(rawConn);
                    if (serviceInfo != null) {
                        conn.setComponentName(
                                new ComponentName(serviceInfo.packageName, serviceInfo.name));
                    }
                    args[connIndex] = conn;
                }

                // 忽略两方GMS进程之间的通信
                if (serviceInfo == null) {
                    // An unresolved target in the GMS package, matched by explicit component or by
                    // intent package, is answered with 0. Any other unresolved service passes
                    // through with only the package and connection edits applied.
                    if (intent.getComponent() != null && "com.google.android.gms".equals(
                            intent.getComponent().getPackageName()) ||
                            TextUtils.equals("com.google.android.gms", intent.getPackage())) {
                        setResult(0);
                        return true;
                    }
                    return false;
                }
                ApplicationInfo applicationInfo = serviceInfo.applicationInfo;
                if (applicationInfo != null && FilterUtils.isFilteredPackage(applicationInfo.packageName)) {
                    setResult(0);
                    return true;
                }
                String pkg = serviceInfo.packageName;
                // Packages outside the virtual environment are not redirected. A bind to one of
                // the host's own ServiceStub$P stubs whose parsed index equals this process's
                // index is answered with 0, and so are filtered services. Other real services pass
                // through.
                if (!BaseHookHandler.isVirtualPackage(pkg)) {
                    if (CRuntime.PACKAGE_NAME.equals(pkg)
                            && IntentUtils.parseStubIndex(serviceInfo.name,
                            "com.welrovex.chaos.plugin.stub.ServiceStub$P") == CRuntime.processIndex) {
                        setResult(0);
                        return true;
                    } else if (FilterUtils.isFilteredService(intent, serviceInfo.packageName)) {
                        setResult(0);
                        return true;
                    }
                    return false;
                }
                // An isolated-process service in the isolated layout gets the instance-name slot
                // cleared, and the component name is set on the proxy again.
                if (isolated && (serviceInfo.flags & ServiceInfo.FLAG_ISOLATED_PROCESS) != 0) {
                    args[6] = null;
                    if (conn != null) {
                        conn.setComponentName(new ComponentName(serviceInfo.packageName, serviceInfo.name));
                    }
                }
                // Some GMS actions bypass the stub path. The advertising-id start is redirected to
                // the host's AdvertisingIdServiceProxy, with the caller's original connection put
                // back and cached. Safe-browsing binds go through unchanged, and so do whitelisted
                // actions from whitelisted app packages.
                if (TextUtils.equals("com.google.android.gms", serviceInfo.packageName)) {
                    if (TextUtils.equals("com.google.android.gms.ads.identifier.service.START", intent.getAction())) {
                        Intent stubIntent = new Intent();
                        stubIntent.setComponent(new ComponentName(CRuntime.PACKAGE_NAME, AdvertisingIdServiceProxy.class.getName()));
                        args[(intentIndex)] = stubIntent;
                        if (rawConn != null) {
                            args[connIndex] = rawConn;
                        }
                        ProcessManagerHolder.get().cacheConnection(rawConn);
                        return false;
                    }
                    if (TextUtils.equals("com.google.android.gms.safebrowsing.SafeBrowsingService.START", intent.getAction())) {
                        return false;
                    }
                    String action = intent.getAction();
                    if (WhiteListUtils.enabled && action != null && WhiteListUtils.actions.contains(action)) {
                        String appPackage = CRuntime.appPackage;
                        if (!TextUtils.isEmpty(appPackage) && WhiteListUtils.packages.contains(appPackage)) {
                            return false;
                        }
                    }
                }
                // Disabled virtual services are refused with 0.
                if (!serviceInfo.isEnabled()) {
                    setResult(0);
                    return true;
                }
                String processName = serviceInfo.processName;
                int flagsIndex = intentIndex + 3;
                // The flags argument may arrive boxed as a Long or an Integer; anything else
                // counts as 0 for the stub decision.
                Object raw = args[flagsIndex];
                long flagsL;
                if (raw instanceof Long) flagsL = (Long) raw;
                else if (raw instanceof Integer) flagsL = (Integer) raw;
                else flagsL = 0L;
                // Binds that carry BIND_WAIVE_PRIORITY or BIND_IMPORTANT reuse the newest stub
                // name in the process queue instead of allocating a new one.
                boolean reuseStub = (flagsL
                        & (Context.BIND_WAIVE_PRIORITY | Context.BIND_IMPORTANT)) != 0;
                ServiceInfo targetInfo = serviceInfo;
                String serviceName = serviceInfo.name;
                // Only the two Chromium sandboxed service families get per-binding stub process
                // names; every other service keeps serviceInfo.processName.
                if (conn != null && serviceName != null
                        && (serviceName.startsWith("org.chromium.content.app.NativeOnlySandboxedProcessService")
                        || serviceName.startsWith("org.chromium.content.app.SandboxedProcessService"))) {
                    // Chromium 沙箱服务分配独立的占位进程名
                    String sourceProcess = serviceInfo.processName;
                    String stub = null;
                    synchronized (ProcessNameCache.class) {
                        if (sourceProcess != null && sourceProcess.length() != 0
                                && instanceName != null && instanceName.length() != 0) {
                            // With both a source process and an instance name, the stub is keyed
                            // as process#instance and reused across binds. A new key takes the
                            // next shared counter value: for example, counter 4 and process
                            // app:sandbox give app:sandbox~5. The map keeps insertion order, so
                            // the eviction loop drops the oldest keys.
                            String key = sourceProcess + "#" + instanceName;
                            LinkedHashMap instanceStubs = ProcessNameCache.instanceStubs;
                            stub = (String) instanceStubs.get(key);
                            if (stub == null) {
                                ProcessNameCache.counter++;
                                stub = sourceProcess + "~" + ProcessNameCache.counter;
                                instanceStubs.put(key, stub);
                                // 最多保留24条，先移除最早的
                                while (instanceStubs.size() > 24) {
                                    Iterator iterator = instanceStubs.keySet().iterator();
                                    if (!iterator.hasNext()) {
                                        break;
                                    }
                                    iterator.next();
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    // Without an instance stub, a name already stored on the connection proxy
                    // wins, so rebinding the same connection keeps its process.
                    if (TextUtils.isEmpty(stub)) {
                        stub = conn.getStubProcessName();
                        if (TextUtils.isEmpty(stub)) {
                            stub = null;
                            String queueProcess = serviceInfo.processName;
                            // The reuse case only peeks at the front of the per-process queue, and
                            // stub stays null if nothing was queued yet. Otherwise a fresh
                            // process~N name is pushed to the front, sharing the same counter as
                            // the instance map.
                            if (reuseStub) {
                                synchronized (ProcessNameCache.class) {
                                    if (queueProcess != null) {
                                        ArrayDeque deque = (ArrayDeque) ProcessNameCache.stubQueues.get(queueProcess);
                                        if (deque != null && !deque.isEmpty()) {
                                            stub = (String) deque.peekFirst();
                                        }
                                    }
                                }
                            } else {
                                synchronized (ProcessNameCache.class) {
                                    if (queueProcess != null && queueProcess.length() != 0) {
                                        ProcessNameCache.counter++;
                                        stub = queueProcess + "~" + ProcessNameCache.counter;
                                        HashMap stubQueues = ProcessNameCache.stubQueues;
                                        ArrayDeque deque = (ArrayDeque) stubQueues.get(queueProcess);
                                        if (deque == null) {
                                            deque = new ArrayDeque<>();
                                            stubQueues.put(queueProcess, deque);
                                        }
                                        deque.addFirst(stub);
                                        // 每个进程最多保留12个
                                        while (deque.size() > 12) {
                                            deque.removeLast();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // processName feeds startProcess below, while targetInfo carries the same stub
                    // name into the wrapped intent. The original serviceInfo keeps its real
                    // process name for the component and process info.
                    if (!TextUtils.isEmpty(stub)) {
                        conn.setStubProcessName(stub);
                        ServiceInfo patchedServiceInfo = new ServiceInfo(serviceInfo); // Not patching original
                        processName = patchedServiceInfo.processName = stub;
                        targetInfo = patchedServiceInfo;
                    }
                }
                // startProcess returns a virtual uid; a negative value makes the bind answer 0.
                int vUid = ProcessManagerHolder.get().startProcess(
                        serviceInfo.packageName, processName,
                        true, CRuntime.userId,
                        PackageInfoUtils.buildProcessInfo(serviceInfo, intent));
                if (vUid < 0) {
                    setResult(0);
                    return true;
                }
                // The intent is wrapped for the stub with the user id, the uid and targetInfo, so
                // a patched stub process name travels with it.
                args[(intentIndex)] = IntentUtils.wrapServiceIntent(CRuntime.userId, vUid,
                        intent, targetInfo);
                // comp names the real service and is registered with the process manager along
                // with the proxy binder. Errors there are swallowed and do not stop the bind.
                ComponentName comp = new ComponentName(serviceInfo.packageName,
                        serviceInfo.name);
                // 注册连接结果监听
                try {
                    ((IProcessManager) ProcessManagerHolder.get().getService()).bindService(
                            CRuntime.userId, ChaosSettings.get(), conn.asBinder(), vUid, comp);
                } catch (Exception e) {
                }
                // Flags are recorded per component before they are trimmed. For a Long such as
                // 0x100000001L, the high part 0x100000000 is nonzero, so args gets 1. Values
                // already within 31 bits are left in args as passed.
                Object rawFlags = args[flagsIndex];
                if (rawFlags != null && rawFlags instanceof Long) {
                    long flags = (Long) rawFlags;

                    ComponentName component = intent.getComponent();
                    if (component == null) {
                        component = new ComponentName(serviceInfo.packageName, serviceInfo.name);
                    }

                    ConnectionManager.get().recordFlags(component, flags);

                    // 只保留低31位
                    long highBits = flags & ~0x7fffffffL;
                    flags &= 0x7fffffffL;
                    if (highBits != 0) {
                        args[flagsIndex] = flags;
                    }
                } else {
                    // Integer flags get the same treatment, clearing only the sign bit: 0x80000001
                    // becomes 1 and is written back, while 0x00000001 leaves args untouched.
                    int flags = (Integer) rawFlags;
                    ComponentName component = intent.getComponent();

                    if (component == null) {
                        component = new ComponentName(serviceInfo.packageName, serviceInfo.name);
                    }
                    ConnectionManager.get().recordFlags(component, flags);
                    int mask2 = 1 << 31;
                    int temp2 = flags & mask2;
                    flags &= ~(mask2);
                    if (temp2 != 0) {
                        args[flagsIndex] = flags;
                    }
                }
                return false;
            }
            // Mode 4 replaces a virtual package name at args[1] with the host package; other names
            // pass unchanged, and the real call runs.
            case 4: {
                String pkg = (String) args[1];
                if (BaseHookHandler.isVirtualPackage(pkg)) {
                    args[1] = CRuntime.PACKAGE_NAME;
                }
                return false;
            }
            // Mode 5 answers URI permission checks from the process manager, passing the runtime
            // user and app package. Any failure is logged and leaves the result at 0.
            case 5: {
                String uriType = (String) args[0];
                int uid = (int) args[1];
                int mode = (int) args[2];
                int result = 0;
                try {
                    result = ((IProcessManager) ProcessManagerHolder.get().getService()).checkUriPermission(
                            uriType, CRuntime.userId, uid, mode, CRuntime.appPackage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setResult(result);
                return true;
            }
            // Mode 6 answers without the real service. If an argument of
            // PackageDataObserverRef.TYPE is present, its onRemoveCompleted is invoked with the
            // package and true, and the call itself returns TRUE.
            case 6: {
                String pkg = (String) args[0];
                int index = ServiceProxyHook.indexOf(args, PackageDataObserverRef.TYPE, 0);
                if (index != -1) {
                    MethodRef onRemoveCompleted = PackageDataObserverRef.onRemoveCompleted;
                    if (onRemoveCompleted != null) {
                        onRemoveCompleted.invoke(args[index], pkg, Boolean.TRUE);
                    }
                }
                setResult(Boolean.TRUE);
                return true;
            }
            // Mode 8 finishes a broadcast whose PendingResult was stored under this binder.
            // Removing it under the map's lock means each stored result is handed to
            // finishReceiver at most once. Binders with no stored result pass through.
            case 8: {
                IBinder bRef = (IBinder) args[0];
                ProcessManagerHolder manager = ProcessManagerHolder.get();
                BroadcastReceiver.PendingResult result;
                synchronized (manager.pendingResults) {
                    result = (BroadcastReceiver.PendingResult) manager.pendingResults.remove(bRef);
                }
                if (result != null) {
                    manager.finishReceiver(new PendingResultWrapper(result));
                    setResult(null);
                    return true;
                }
                return false;
            }
            // Mode 9 reports the calling component recorded for an activity token. Without a
            // stored caller, the two listed loader activities get a fixed component; otherwise the
            // real call runs.
            case 9: {
                ProcessRecord record = ProcessManagerHolder.get().findRecord((IBinder) args[0]);
                if (record != null) {
                    if (record.callerClass != null && record.callerPackage != null) {
                        setResult(new ComponentName(record.callerPackage,
                                record.callerClass));
                        return true;
                    } else if (record.activity != null) {
                        if (record.activity.getComponentName().getClassName()
                                .equals("com.google.android.gms.accountsettings.ui.SettingsLoaderActivity")
                                || record.activity.getComponentName().getClassName()
                                .equals("org.microg.gms.accountsettings.ui.LoaderActivity")) {
                            setResult(new ComponentName("com.google.android.youtube",
                                    "com.google.android.apps.youtube.app.watchwhile.WatchWhileActivity"));
                            return true;
                        }
                    }
                }
                return false;
            }
            // Mode 10 answers with the recorded caller package, which may be null, whenever the
            // token has a record.
            case 10: {
                ProcessRecord record = ProcessManagerHolder.get().findRecord((IBinder) args[0]);
                if (record != null) {
                    setResult(record.callerPackage);
                    return true;
                }
                return false;
            }
            // Mode 11 builds a primary user record with id 0 only when the reflective types exist
            // and the calling user id is 0. In every other case the answer is null.
            case 11: {
                Object result = null;
                if (UserInfoRefs.TYPE != null
                        && UserHandleRefs.Class != null
                        && ((int) UserHandleRefs.getCallingUserId.invoke()) == 0) {
                    result = UserInfoRefs.ctor.newInstance(
                            0, "user", UserInfoRefs.FLAG_PRIMARY.get());
                }
                setResult(result);
                return true;
            }
            // Mode 14 resolves the caller's package through the process manager from the caller's
            // binder. A null caller, a RemoteException or a null reply lets the real call run.
            case 14: {
                IInterface caller = (IInterface) args[0];
                if (caller != null) {
                    IBinder token = caller.asBinder();
                    String pkg = null;
                    try {
                        pkg = ((IProcessManager) ProcessManagerHolder.get().getService())
                                .getCallerPackage(CRuntime.userId, token);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    if (pkg != null) {
                        setResult(pkg);
                        return true;
                    }
                }
                return false;
            }
            // Mode 15 reports an importance code for the package in args[0]. It is computed from
            // the virtual process list after processes of filtered packages are removed. -1 means
            // no remaining process lists the package.
            case 15: {
                if (args != null && args.length > 0) {
                    String pkg = (String) args[0];
                    List<ActivityManager.RunningAppProcessInfo> result = ProcessManagerHolder.get().getRunningAppProcesses();
                    {
                        // Remove processes of filtered packages
                        Iterator<ActivityManager.RunningAppProcessInfo> iterator = result.iterator();
                        while (iterator.hasNext()) {
                            ActivityManager.RunningAppProcessInfo info = iterator.next();
                            if (info == null || info.pkgList == null) continue;
                            for (String p : info.pkgList) {
                                if (FilterUtils.isFilteredPackage(p)) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                    }

                    // Every process is scanned, and a later match overwrites an earlier one. Known
                    // values map to small codes, for example 300 becomes 10 and 100 becomes 0.
                    // Values not listed pass through as they are.
                    int importance = -1;
                    for (ActivityManager.RunningAppProcessInfo info : result) {
                        if (info == null || info.pkgList == null) continue;
                        for (int i = info.pkgList.length - 1; i >= 0; i--) {
                            if (info.pkgList[i].equals(pkg)) {
                                importance = info.importance;
                                if (importance == 1000) {
                                    // 已结束的进程：丢弃之前的结果
                                    importance = -1;
                                } else if (importance == 400) {
                                    importance = 12;
                                } else if (importance == 300) {
                                    importance = 10;
                                } else if (importance == 170) {
                                    importance = 9;
                                } else if (importance == 230) {
                                    importance = 7;
                                } else if (importance == 200) {
                                    importance = 6;
                                } else if (importance == 325) {
                                    importance = 5;
                                } else if (importance == 125) {
                                    importance = 4;
                                } else if (importance == 100) {
                                    importance = 0;
                                }
                                break;
                            }
                        }
                    }
                    setResult(importance);
                    return true;
                }
                return false;
            }
            // Mode 16 fetches recent tasks from the process manager; a failure or a null list
            // gives an empty list. When the hooked method's return type is ListFactory.TYPE or a
            // subtype of it, the list is wrapped through ListFactory's constructor. Otherwise the
            // plain list is returned.
            case 16: {
                int userId = (int) args[0];
                int i = (int) args[1];

                List list;
                try {
                    list = ((IProcessManager) ProcessManagerHolder.get().getService())
                            .getRecentTasks(CRuntime.userId, userId, i, CRuntime.appPackage).list;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    list = new ArrayList<>();
                }
                if (list == null) list = new ArrayList();
                if (method != null) {
                    Class<?> returnType = method.getReturnType();
                    if (returnType != null
                            && ListFactory.TYPE != null && ListFactory.TYPE.isAssignableFrom(returnType)) {
                        setResult(ListFactory.ctor.newInstance(list));
                        return true;
                    }
                }
                setResult(list);
                return true;
            }
            // Mode 17 returns the virtual process list with the processes of filtered packages
            // removed.
            case 17: {
                List<ActivityManager.RunningAppProcessInfo> result = ProcessManagerHolder
                        .get().getRunningAppProcesses();
                // Remove processes of filtered packages
                {
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = result.iterator();
                    while (iterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo info = iterator.next();
                        if (info == null || info.pkgList == null) continue;
                        for (String p : info.pkgList) {
                            if (FilterUtils.isFilteredPackage(p)) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
                // For a whitelisted app with exactly one remaining process, that process's package
                // list is replaced by the host package alone. With zero or several processes, the
                // filtered list is returned as is.
                if (WhiteListUtils.isWhitelisted(CRuntime.appPackage) && result.size() == 1) {
                    ActivityManager.RunningAppProcessInfo info = result.get(0);
                    info.pkgList = new String[]{CRuntime.PACKAGE_NAME};
                }
                setResult(result);
                return true;
            }
            // Mode 18 returns running services from the process manager, with entries from
            // filtered packages removed. A failure gives an empty list.
            case 18: {
                int maxNum = (int) args[0];
                List list;
                try {
                    list = ((IProcessManager) ProcessManagerHolder.get().getService())
                            .getServices(CRuntime.userId, maxNum, CRuntime.appPackage).list;
                } catch (Exception e) {
                    e.printStackTrace();
                    list = new ArrayList<>();
                }
                if (list != null) {
                    Iterator<ActivityManager.RunningServiceInfo> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ActivityManager.RunningServiceInfo info = iterator.next();
                        if (info == null) continue;
                        String pkg = info.service.getPackageName();
                        if (FilterUtils.isFilteredPackage(pkg)) {
                            iterator.remove();
                        }
                    }
                }
                setResult(list);
                return true;
            }
            // Mode 19 answers -1 only when args[1] is TRUE and the token's record exists but is
            // not ready. Lookup errors are ignored and the real call runs.
            case 19: {
                if (args != null && args.length > 1 && Boolean.TRUE.equals(args[1])) {
                    try {
                        ProcessRecord record = ProcessManagerHolder.get().findRecord((IBinder) args[0]);
                        if (record != null && !record.ready) {
                            setResult(-1);
                            return true;
                        }
                    } catch (Throwable e) {
                    }
                }
                return false;
            }
            // Mode 20 answers with the task list from the process manager for the runtime user and
            // app package; a RemoteException gives an empty list.
            case 20: {
                int userId = (int) args[0];
                List list;
                try {
                    list = ((IProcessManager) ProcessManagerHolder.get().getService())
                            .getTasks(CRuntime.userId, userId, CRuntime.appPackage).list;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    list = new ArrayList<>();
                }
                setResult(list);
                return true;
            }
            // Mode 21 does what mode 4 does, but on args[2].
            case 21: {
                String pkg = (String) args[2];
                if (BaseHookHandler.isVirtualPackage(pkg)) {
                    args[2] = CRuntime.PACKAGE_NAME;
                }
                return false;
            }
            // Mode 22 always lets the call through untouched.
            case 22: {
                return false;
            }
            // Mode 23 answers true only when args[0] is the Integer 0. A missing or non-Integer
            // argument counts as -1 and answers false.
            case 23: {
                int token = -1;
                if (args.length >= 1 && args[0] instanceof Integer) {
                    token = (Integer) args[0];
                }
                setResult(token == 0);
                return true;
            }
            // Mode 24 sets the token's record state to true and then lets the real call run; a
            // null token skips the update.
            case 24: {
                IBinder token = (IBinder) args[0];
                if (token != null) {
                    ProcessManagerHolder.get().updateRecordState(token, true);
                }
                return false;
            }
            // Mode 25 starts one activity. Host intents and unresolved intents pass through. For a
            // virtual package, disabled components are refused with false, and otherwise the
            // process manager supplies a replacement intent. A target inside the host package
            // itself is refused with false.
            case 25: {
                {
                    if (ChaosSettings.get().interceptDisabled) {
                        setResult(false);
                        return true;
                    }
                    int index = ServiceProxyHook.indexOf(args, Intent.class, 0);
                    if (index >= 0 && args.length > index) {
                        Intent intent = (Intent) args[index];
                        if (!IntentUtils.isHostIntent(intent)) {
                            IntentUtils.prepareIntent(intent);
                            PackageManager packageManager = CRuntime.context.getPackageManager();
                            ResolveInfo resolveInfo = ResolveUtils.resolveBest(
                                    CRuntime.userId, intent, ActivityInfo.class, packageManager.queryIntentActivities(
                                            intent, PackageManager.MATCH_DISABLED_COMPONENTS));
                            if (resolveInfo != null && resolveInfo.activityInfo != null) {
                                if (BaseHookHandler.isVirtualPackage(resolveInfo.activityInfo.packageName)) {
                                    if (!resolveInfo.activityInfo.isEnabled()) {
                                        setResult(false);
                                        return true;
                                    }
                                    Context context = CRuntime.context;
                                    // 别名Activity换成目标Activity
                                    if (resolveInfo.activityInfo.targetActivity != null) {
                                        try {
                                            ComponentName target = new ComponentName(resolveInfo.activityInfo.packageName,
                                                    resolveInfo.activityInfo.targetActivity);
                                            resolveInfo.activityInfo = context.getPackageManager().getActivityInfo(target, 0);
                                            // An explicit component is moved to the alias target.
                                            // An implicit intent gets its component in the next
                                            // step, from the resolved and possibly retargeted
                                            // activity. If the target cannot be found, the alias
                                            // info is kept.
                                            if (intent.getComponent() != null) {
                                                intent.setComponent(target);
                                            }
                                        } catch (PackageManager.NameNotFoundException e) {
                                        }
                                    }
                                    if (intent.getComponent() == null) {
                                        intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                                    }

                                    int optionIndex1 = ServiceProxyHook.indexOf(args, IBinder.class, 1);
                                    IBinder resultTo = optionIndex1 >= 0 ? (IBinder) args[optionIndex1] : null;
                                    // startActivity receives the first IBinder found from index 1
                                    // as resultTo. A null reply answers the call with true.
                                    // Otherwise the returned intent replaces the original and
                                    // false is returned.
                                    Intent newIntent = ProcessManagerHolder.get().startActivity(CRuntime.userId, resultTo,
                                            intent,
                                            resolveInfo.activityInfo, null,
                                            -1);
                                    if (newIntent == null) {
                                        setResult(true);
                                        return true;
                                    }
                                    args[index] = newIntent;
                                } else if (CRuntime.PACKAGE_NAME.equals(resolveInfo.activityInfo.packageName)) {
                                    setResult(false);
                                    return true;
                                }
                            }
                        }
                    }
                    return false;
                }
            }
            // Mode 27 replaces the TaskDescription at args[1] with one built from the app label
            // with (Clone App) appended and the runtime icon, keeping the original primary color.
            // Any failure is logged and the original argument stays.
            case 27: {
                ActivityManager.TaskDescription taskDescription = (ActivityManager.TaskDescription) args[1];
                try {
                    Objects.toString(CRuntime.appIcon);
                    String label = CRuntime.appLabel + "(Clone App)";
                    args[1] = new ActivityManager.TaskDescription(label, CRuntime.appIcon, taskDescription.getPrimaryColor());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
            // Mode 28 answers false for tokens that have a virtual record and lets unknown tokens
            // through.
            case 28: {
                IBinder token = (IBinder) args[0];
                ProcessRecord record = ProcessManagerHolder.get().findRecord(token);
                if (record == null) {
                    return false;
                } else {
                    setResult(false);
                }
                return true;
            }
            case 29: {
                return startActivities(who, method, args);
            }
        }
    }

    /**
     * Runs after the real call for modes 2, 7, 12 and 13 and returns the result, possibly
     * replaced; every other mode returns it unchanged.
     */
    @Override
    public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
        switch (this.mode) {
            // Mode 2 drops the token's process record both locally and in the process manager. A
            // record flagged skipNextRelease survives one release: the flag is cleared and nothing
            // is removed, so the following release removes it.
            case 2: {
                if (args != null && args.length > 0 && args[0] instanceof IBinder) {
                    IBinder token = (IBinder) args[0];
                    ProcessManagerHolder manager = ProcessManagerHolder.get();
                    HashMap records = manager.records;
                    ProcessRecord record = (ProcessRecord) records.get(token);
                    if (record != null) {
                        if (record.skipNextRelease) {
                            record.skipNextRelease = false;
                        } else {
                            records.remove(token);
                            try {
                                ((IProcessManager) manager.getService()).removeRecord(token);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return result;
            }
            // Mode 7 runs after an activity finish. It looks up the Activity for the token in the
            // main thread's activity map and posts a dispatch with the result intent from args[2]
            // to the main handler. It then reports the finish to the process manager and sets the
            // record state to false.
            case 7: {
                IBinder token = (IBinder) args[0];
                Intent resultData = (Intent) args[2];
                Object clientRecord = ((Map) ActivityThreadRef.mActivities.get(CRuntime.mainThread)).get(token);
                Activity activity = clientRecord != null
                        ? (Activity) ActivityThreadRef.ClientRecord.activity.get(clientRecord) : null;
                CRuntime.mainHandler.post(new DispatchRunnable(activity, resultData, (byte) 10));
                ProcessManagerHolder manager = ProcessManagerHolder.get();
                try {
                    ((IProcessManager) manager.getService()).finishActivity(token);
                    manager.updateRecordState(token, false);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Next, if the process manager returns a positive theme for the activity's task,
                // the close animations from that theme's windowAnimationStyle replace the pending
                // transition. A theme of -1 or 0, or a missing attribute, keeps the default
                // transition.
                if (args.length > 0 && args[0] instanceof IBinder && token != null) {
                    try {
                        ProcessRecord record = ProcessManagerHolder.get().findRecord(token);
                        if (record != null && record.activity != null) {
                            int taskId = record.activity.getTaskId();
                            int theme = -1;
                            try {
                                theme = ((IProcessManager) ProcessManagerHolder.get().getService())
                                        .getTaskTheme(taskId, token, -1, true);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            // 按主题设置关闭动画
                            if (theme > 0) {
                                TypedValue outValue = new TypedValue();
                                Resources.Theme newTheme = record.activity.getResources().newTheme();
                                newTheme.applyStyle(theme, true);
                                if (newTheme.resolveAttribute(android.R.attr.windowAnimationStyle,
                                        outValue, true)) {
                                    TypedArray array =
                                            newTheme.obtainStyledAttributes(outValue.data,
                                                    new int[]{android.R.attr.activityCloseEnterAnimation,
                                                            android.R.attr.activityCloseExitAnimation});
                                    record.activity.overridePendingTransition(array.getResourceId(0, 0),
                                            array.getResourceId(1, 0));
                                    array.recycle();
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Finally, the instrumentation proxy is given the token through onPipFinish when
                // one is installed.
                if (InstrumentationProxy.get() != null) {
                    InstrumentationProxy.get().onPipFinish(token);
                }
                return result;
            }
            // Mode 12 sets the created object's mCreatorPackage to the caller's package from the
            // process manager. When the caller or its package is unknown, the app package is used
            // instead. A null result is returned untouched, and write errors are only logged.
            case 12: {
                if (result != null) {
                    // 用调用方的包名填充 mCreatorPackage
                    try {
                        IInterface caller = (IInterface) args[0];
                        String packageName = null;
                        if (caller != null) {
                            try {
                                packageName = ((IProcessManager) ProcessManagerHolder.get().getService())
                                        .getCallerPackage(CRuntime.userId, caller.asBinder());
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        FieldWriter writer = new FieldWriter(result);
                        writer.findField("mCreatorPackage");
                        writer.setField("mCreatorPackage", packageName == null ? CRuntime.appPackage : packageName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return result;
            }
            case 13: {
                // 还原被包装的 Intent
                if (result instanceof Intent) {
                    // parseStubIntent returns null for intents that are not stub wrappers, and
                    // those are returned exactly as they came back.
                    StubIntentInfo info = IntentUtils.parseStubIntent((Intent) result, false);
                    if (info != null) {
                        result = (Intent) info.intent;
                    }
                }
                return result;
            }
            default:
                return result;
        }
    }

}
