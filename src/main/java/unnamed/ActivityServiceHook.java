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
import android.os.Handler;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One hook class serves many intercepted methods. hookType picks the branch in beforeInvoke,
 * invoke and afterInvoke, and any type without a case here falls through to BaseMethodHook.
 */
public class ActivityServiceHook extends BaseMethodHook {
    public final byte hookType;

    /**
     * With no argument the hook takes type 3, the service-binding branch. IsoServiceHook
     * subclasses share this branch and are told apart later with instanceof.
     */
    public ActivityServiceHook() {
        this.hookType = 3;
        String toastbind = "Service调试 ";
        if (this instanceof IsoServiceHook) {
            toastbind += "bindIsoService()";
        } else {
            toastbind += "bindService()";
        }
    }

    public ActivityServiceHook(byte th) {
        this.hookType = th;
    }

    /**
     * Returning true ends the call with the value passed to setResult. Returning false lets the
     * real method run with args as they now stand, including any slots rewritten here. Cases that
     * break out of the switch reach the final return true.
     */
    @Override
    public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
        Object[] objArr = args;
        boolean z = true;
        switch (this.hookType) {
            case (byte) 0: {
                Account account = (Account) objArr[0];
                String key = (String) args[1];
                String value = (String) args[2];
                // Only accounts held in AccountManagerCache are handled here. Any other account
                // goes to the real service with its arguments unchanged.
                if (AccountManagerCache.getInstance().hasAccount(account)) {
                    AccountManagerCache cache = AccountManagerCache.getInstance();
                    int userId = CRuntime.rangeStart;
                    try {
                        // A blocked account type is dropped without a write, yet the call still
                        // completes with null. Remote failures are only printed.
                        if (!SandboxPolicy.isAccountTypeBlocked(account.type, false)) {
                            ((IAccountService) cache.getService()).setUserData(userId, account, key, value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResult(null);
                    return true;
                }
                return false;
            }
            case (byte) 1: {
                IAccountManagerResponse response = (IAccountManagerResponse) objArr[0];
                Account account2 = (Account) objArr[1];
                String authTokenType = (String) args[2];
                boolean notifyOnAuthFailure = ((Boolean) objArr[3]).booleanValue();
                Bundle options = (Bundle) args[4];
                if (AccountManagerCache.getInstance().hasAccount(account2)) {
                    AccountManagerCache cache = AccountManagerCache.getInstance();
                    int userId = CRuntime.rangeStart;
                    // The labeled block lets a blocked account type skip the getAuthToken call and
                    // still reach setResult, so the real method never runs for cached accounts.
                    request: {
                        try {
                            if (SandboxPolicy.isAccountTypeBlocked(account2.type, false)) {
                                // The response object is told of the error here because the real
                                // call is skipped.
                                response.onError(4, "account.type does not exist");
                                break request;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            ((IAccountService) cache.getService()).getAuthToken(userId, response, account2, authTokenType, notifyOnAuthFailure, options);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    setResult(null);
                    return true;
                }
                return false;
            }
            case (byte) 3: {
                // Every refused bind returns this 0.
                Integer integer = 0;
                // While PlugClientBinder reports started, every bind is refused with 0 and the
                // intent is not read.
                if (PlugClientBinder.getDefault().started) {
                    Handler handler = CRuntime.mainHandler;
                    Arrays.toString(objArr);
                    setResult(integer);
                } else {
                    // The Intent is found by type. The resolved type, connection and flags are
                    // then read at idx+1, idx+2 and idx+3, so these offsets must match the hooked
                    // method's signature.
                    int idx = ServiceProxyHook.indexOfType(objArr, Intent.class, 0);
                    Intent intent = (Intent) objArr[idx];
                    if (TextUtils.equals("com.samsung.android.videolist", CRuntime.plugPackage)
                            && SandboxPolicy.isComponentBlocked(intent.getComponent())) {
                        setResult(integer);
                    } else if (TextUtils.equals("com.samsung.android.video", CRuntime.plugPackage)
                            && SandboxPolicy.isComponentBlocked(intent.getComponent())) {
                        setResult(integer);
                    } else if (TextUtils.equals("com.google.android.gms.games.internal.connect.service.START",
                            intent.getAction())) {
                        setResult(integer);
                    } else {
                        if (!SandboxPolicy.isIntentBlocked(intent)) {
                            boolean isIso = this instanceof IsoServiceHook;
                            // The calling-package slot sits at index 7 for the iso variant and at
                            // index 6 otherwise. It is overwritten with the host package.
                            if (isIso) {
                                objArr[7] = CRuntime.packageName;
                            } else {
                                objArr[6] = CRuntime.packageName;
                            }
                            String resolvedType = (String) objArr[idx + 1];
                            // The resolved type is applied so that resolution below can match on
                            // MIME type. setDataAndType keeps the data URI, which setType alone
                            // would clear.
                            if (resolvedType != null) {
                                intent.setDataAndType(intent.getData(), resolvedType);
                            }
                            StubIntents.redirectFileUri(intent);
                            // 512 is PackageManager.MATCH_DISABLED_COMPONENTS, so disabled
                            // services are found too. They are refused later by the isEnabled
                            // check.
                            List<ResolveInfo> resolved = CRuntime.appContext.getPackageManager().queryIntentServices(intent, 512);
                            ServiceInfo serviceInfo;
                            if (resolved != null && !resolved.isEmpty()) {
                                ResolveInfo info = ActivityManagerHook.filterResolveInfo(CRuntime.rangeStart, intent, ServiceInfo.class, resolved);
                                if (info != null) {
                                    serviceInfo = info.serviceInfo;
                                } else {
                                    serviceInfo = null;
                                }
                            } else if (VersionUtils.isComponentLookupSupported()) {
                                serviceInfo = IntentUtils.getServiceInfo(intent.getComponent());
                            } else {
                                serviceInfo = null;
                            }
                            // For special packages the bind either goes to OaidStubService or is
                            // resolved again through PackageManagerClient, which takes the first
                            // match.
                            if (serviceInfo != null && PackageChecker.isSpecialPackage(serviceInfo.packageName)) {
                                int userId = CRuntime.rangeStart;
                                String plugPackage = CRuntime.plugPackage;
                                String realService = serviceInfo.packageName + "#" + serviceInfo.name;
                                Intent oaidIntent;
                                // The OAID stub is used only when the target is in another
                                // package, the target appears in OaidStubService.realServices, and
                                // supportOaid is set. The "real" extra has the form package#class,
                                // for example "a.b#a.b.S".
                                if (!TextUtils.equals(CRuntime.plugPackage, serviceInfo.packageName)
                                        && OaidStubService.realServices.contains(realService) && CRuntime.supportOaid) {
                                    oaidIntent = new Intent();
                                    oaidIntent.setComponent(new ComponentName(CRuntime.packageName,
                                            OaidStubService.class.getCanonicalName()));
                                    oaidIntent.putExtra("real", realService);
                                    oaidIntent.putExtra("userId", userId);
                                    oaidIntent.putExtra("pkg", plugPackage);
                                } else {
                                    oaidIntent = null;
                                }
                                if (oaidIntent != null) {
                                    objArr[idx] = oaidIntent;
                                    // The real bind goes ahead with the stub intent. The
                                    // connection has not been wrapped yet at this point.
                                    return false;
                                }
                                List services = PackageManagerClient.getInstance().queryIntentServices(0, intent, null);
                                // If PackageManagerClient finds no service, the bind returns 0.
                                if (services == null || services.size() <= 0) {
                                    setResult(integer);
                                    return true;
                                }
                                serviceInfo = ((ResolveInfo) services.get(0)).serviceInfo;
                            }
                            // The connection is wrapped so that its callbacks pass through
                            // CallbackManager. The proxy is given the real service's component, so
                            // it reports that service rather than the stub.
                            int connectionIdx = idx + 2;
                            IServiceConnection connection = (IServiceConnection) objArr[connectionIdx];
                            IServiceConnectionProxy proxy;
                            if (connection != null) {
                                proxy = CallbackManager.getInstance().wrapConnection(connection);
                                if (serviceInfo != null) {
                                    proxy.setComponentName(new ComponentName(serviceInfo.packageName,
                                            serviceInfo.name));
                                }
                                objArr[connectionIdx] = proxy;
                            } else {
                                proxy = null;
                            }
                            if (serviceInfo != null) {
                                ApplicationInfo applicationInfo = serviceInfo.applicationInfo;
                                // A service whose application package passes
                                // SandboxPolicy.isPackageAllowed is refused with 0.
                                if (applicationInfo != null && SandboxPolicy.isPackageAllowed(applicationInfo.packageName)) {
                                    setResult(integer);
                                    return true;
                                }
                                // Services in packages accepted by isAllowedPackage are started in
                                // a virtual process and bound through a stub intent.
                                if (BaseMethodHook.isAllowedPackage(serviceInfo.packageName)) {
                                    // isolated-process service bound through the iso variant
                                    if (isIso && (2 & serviceInfo.flags) != 0) {
                                        // Flag 2 is ServiceInfo.FLAG_ISOLATED_PROCESS. For such
                                        // services the iso variant clears slot 6 and re-tags the
                                        // proxy.
                                        objArr[6] = null;
                                        if (proxy != null) {
                                            proxy.setComponentName(new ComponentName(serviceInfo.packageName,
                                                    serviceInfo.name));
                                        }
                                    }
                                    if (TextUtils.equals("com.google.android.gms", serviceInfo.packageName)) {
                                        if (TextUtils.equals("com.google.android.gms.ads.identifier.service.START",
                                                intent.getAction())) {
                                            // An advertising-ID bind is sent to
                                            // AdvertisingIdServiceProxy in the host package. The
                                            // unwrapped connection is put back and registered with
                                            // ProcessHook.
                                            Intent adIntent = new Intent();
                                            adIntent.setComponent(new ComponentName(CRuntime.packageName,
                                                    AdvertisingIdServiceProxy.class.getName()));
                                            objArr[idx] = adIntent;
                                            if (connection != null) {
                                                objArr[connectionIdx] = connection;
                                            }
                                            ProcessHook.getInstance().addAdvertisingConnection(connection);
                                            return false;
                                        }
                                        if (TextUtils.equals("com.google.android.gms.safebrowsing.SafeBrowsingService.START",
                                                intent.getAction())) {
                                            // Safe-browsing binds reach the real system with the
                                            // arguments as modified so far.
                                            return false;
                                        }
                                    }
                                    // A disabled service, reachable only because of flag 512, is
                                    // refused with 0.
                                    if (!serviceInfo.isEnabled()) {
                                        setResult(integer);
                                        return true;
                                    }
                                    ProcessHook processHook = ProcessHook.getInstance();
                                    int userId = CRuntime.rangeStart;
                                    int vpid = processHook.checkPackageState(serviceInfo.packageName, serviceInfo.processName, true, userId,
                                            IntentUtils.getStartFlags(serviceInfo, intent));
                                    // A negative vpid means the process could not be started, so
                                    // the bind returns 0.
                                    if (vpid < 0) {
                                        setResult(integer);
                                        return true;
                                    }
                                    // The intent is replaced by a stub intent addressed to the
                                    // virtual process, so the system binds the stub.
                                    objArr[idx] = StubIntents.createServiceStubIntent(CRuntime.rangeStart, vpid, intent, serviceInfo);
                                    ProcessHook client = ProcessHook.getInstance();
                                    ComponentName componentName = new ComponentName(serviceInfo.packageName,
                                            serviceInfo.name);
                                    // The bind is recorded with the process manager. Any exception
                                    // here is swallowed and the real bind still runs.
                                    try {
                                        ((IProcessManager) client.getService()).bindService(CRuntime.rangeStart, PlugClientBinder.getDefault(),
                                                proxy.asBinder(), vpid, componentName);
                                    } catch (Exception e) {
                                    }
                                    // The flags slot holds a Long or an Integer, depending on the
                                    // bound method's signature.
                                    int flagsIdx = idx + 3;
                                    Object flags = objArr[flagsIdx];
                                    // bind flags above the low 31 bits are kept aside and stripped
                                    if (flags != null && flags instanceof Long) {
                                        long longValue = (Long) flags;
                                        ComponentName component = intent.getComponent();
                                        ComponentName target = component == null
                                                ? new ComponentName(serviceInfo.packageName, serviceInfo.name)
                                                : component;
                                        // The full long value is stored under the intent's
                                        // component, or under the resolved service if the intent
                                        // is implicit, before any bits are stripped.
                                        CallbackManager.getInstance().putLongBindFlags(target, longValue);
                                        // Only the low 31 bits reach the system, for example
                                        // 0x100000041L becomes 0x41.
                                        if ((~0x7fffffffL & longValue) != 0L) {
                                            objArr[flagsIdx] = longValue & 0x7fffffffL;
                                        }
                                    } else {
                                        int intValue = (Integer) flags;
                                        ComponentName component = intent.getComponent();
                                        ComponentName target = component == null
                                                ? new ComponentName(serviceInfo.packageName, serviceInfo.name)
                                                : component;
                                        // The full int value is recorded first, so CallbackManager
                                        // still sees the top bit.
                                        CallbackManager.getInstance().putBindFlags(target, intValue);
                                        // The top bit is cleared before the real call, for example
                                        // 0x80000004 becomes 0x4.
                                        if ((0x80000000 & intValue) != 0) {
                                            objArr[flagsIdx] = intValue & 0x7fffffff;
                                        }
                                    }
                                } else {
                                    String packageName = serviceInfo.packageName;
                                    // A bind to this process's own ServiceStub$P slot, where the
                                    // parsed index equals processIndex, is refused with 0.
                                    if (CRuntime.packageName.equals(packageName) && StubIntents.parseStubIndex(serviceInfo.name,
                                            "com.welrovex.chaos.plugin.stub.ServiceStub$P") == CRuntime.processIndex) {
                                        setResult(integer);
                                        return true;
                                    }
                                    // Services outside the sandbox that SandboxPolicy blocks for
                                    // this intent return 0. All others go to the real bind.
                                    if (SandboxPolicy.isServiceBlocked(intent, serviceInfo.packageName)) {
                                        setResult(integer);
                                        return true;
                                    }
                                }
                            } else {
                                // An unresolved bind aimed at com.google.android.gms, by component
                                // or by package, returns 0. Any other unresolved bind goes to the
                                // system.
                                if (intent.getComponent() != null
                                        && "com.google.android.gms".equals(intent.getComponent().getPackageName())) {
                                    setResult(integer);
                                    return true;
                                }
                                if (TextUtils.equals("com.google.android.gms", intent.getPackage())) {
                                    setResult(integer);
                                    return true;
                                }
                            }
                            return false;
                        }
                        setResult(integer);
                    }
                }
                return true;
            }
            case (byte) 4:
                // The package argument at index 1 is swapped for the host package only when
                // isAllowedPackage accepts it.
                if (BaseMethodHook.isAllowedPackage((String) objArr[1])) {
                    args[1] = CRuntime.packageName;
                }
                return false;
            case (byte) 5: {
                String packageName = (String) objArr[0];
                int uid = ((Integer) objArr[1]);
                int userId = ((Integer) objArr[2]);
                int result;
                try {
                    // The permission check is answered by the process manager, and the real method
                    // never runs. A failing remote call yields 0.
                    result = ((IProcessManager) ProcessHook.getInstance().getService()).checkPermission(packageName, CRuntime.rangeStart,
                            uid, userId, CRuntime.plugPackage);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = 0;
                }
                setResult(result);
                break;
            }
            case (byte) 6: {
                String packageName = (String) objArr[0];
                // The observer is found by type and told that removal succeeded for packageName.
                // The result is always TRUE, and the real method is never called.
                int observerIdx = ServiceProxyHook.indexOfType(objArr, IPackageDataObserverReflect.TYPE, 0);
                if (observerIdx != -1) {
                    RefMethod onRemoveCompleted = IPackageDataObserverReflect.onRemoveCompleted;
                    if (onRemoveCompleted != null) {
                        onRemoveCompleted.invoke(objArr[observerIdx], packageName, Boolean.TRUE);
                    }
                }
                setResult(Boolean.TRUE);
                break;
            }
            case (byte) 8: {
                IBinder token = (IBinder) objArr[0];
                ProcessHook processHook = ProcessHook.getInstance();
                BroadcastReceiver.PendingResult result;
                // pendingRecords is guarded by its own monitor. Removing the token ensures each
                // pending result is published at most once. An unknown token goes to the real
                // call.
                synchronized (processHook.pendingRecords) {
                    result = (BroadcastReceiver.PendingResult) processHook.pendingRecords.remove(token);
                }
                if (result != null) {
                    PendingResultState state = new PendingResultState(result);
                    processHook.publishResult(state);
                    setResult(null);
                } else {
                    z = false;
                }
                return z;
            }
            case (byte) 9: {
                StubActivityRecord record = ProcessHook.getInstance().getRecordByToken((IBinder) objArr[0]);
                if (record == null) {
                    return false;
                }
                String packageName2 = record.callerPackageName;
                String activityName = record.callerActivityName;
                // With no recorded caller, only the two account-settings loader activities get a
                // fixed component. Every other activity goes to the real call.
                if (packageName2 == null || activityName == null) {
                    if (record.activity == null || (!record.activity.getComponentName().getClassName().equals("com.google.android.gms.accountsettings.ui.SettingsLoaderActivity") && !record.activity.getComponentName().getClassName().equals("org.microg.gms.accountsettings.ui.LoaderActivity"))) {
                        return false;
                    }
                    setResult(new ComponentName("com.google.android.youtube", "com.google.android.apps.youtube.app.watchwhile.WatchWhileActivity"));
                    return true;
                }
                setResult(new ComponentName(packageName2, activityName));
                return true;
            }
            case (byte) 10: {
                StubActivityRecord record = ProcessHook.getInstance().getRecordByToken((IBinder) objArr[0]);
                if (record != null) {
                    // callerPackageName is returned even when it is null.
                    setResult(record.callerPackageName);
                    return true;
                }
                return false;
            }
            case (byte) 11:
                // Only calling user 0 gets a primary UserInfo built with id 0 and the name "user".
                // Any other user, or missing reflection types, gets null.
                setResult((null == UserInfoReflect.TYPE || null == UserHandleReflection.Class || ((Integer) UserHandleReflection.getCallingUserId.invoke()).intValue() != 0) ? null : UserInfoReflect.ctor.newInstance(Integer.valueOf(0), "user", UserInfoReflect.FLAG_PRIMARY.get()));
                break;
            case (byte) 14: {
                IInterface caller = (IInterface) objArr[0];
                if (caller != null) {
                    IBinder binder = caller.asBinder();
                    String packageName;
                    try {
                        packageName = ((IProcessManager) ProcessHook.getInstance().getService()).getPackageForToken(CRuntime.rangeStart, binder);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        packageName = null;
                    }
                    if (packageName != null) {
                        setResult(packageName);
                        return true;
                    }
                }
                return false;
            }
            case (byte) 15:
                // With no arguments, the real method runs.
                if (objArr != null && objArr.length > 0) {
                    String packageName = (String) objArr[0];
                    List processes = ProcessHook.getInstance().getRunningAppProcesses();
                    Iterator it = processes.iterator();
                    // Processes that list any package accepted by isPackageAllowed are removed
                    // before the lookup, so those processes are never reported.
                    while (it.hasNext()) {
                        ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) it.next();
                        if (info != null) {
                            String[] pkgList = info.pkgList;
                            if (pkgList != null) {
                                for (String pkg : pkgList) {
                                    if (SandboxPolicy.isPackageAllowed(pkg)) {
                                        it.remove();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // maps the process importance of the package to a process state value
                    int state = -1;
                    Iterator it2 = processes.iterator();
                    while (it2.hasNext()) {
                        ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) it2.next();
                        // There is no outer break, so the last matching process decides the
                        // result. Examples: 100 gives 0, 400 gives 12, and an importance not
                        // listed here is returned raw. If nothing matches, the result is -1.
                        for (int i = info.pkgList.length - 1; i >= 0; i--) {
                            if (info.pkgList[i].equals(packageName)) {
                                state = info.importance;
                                info.toString();
                                Arrays.toString(info.pkgList);
                                if (state == 1000) {
                                    state = -1;
                                } else if (state == 400) {
                                    state = 12;
                                } else if (state == 300) {
                                    state = 10;
                                } else if (state == 170) {
                                    state = 9;
                                } else if (state == 230) {
                                    state = 7;
                                } else if (state == 200) {
                                    state = 6;
                                } else if (state == 325) {
                                    state = 5;
                                } else if (state == 125) {
                                    state = 4;
                                } else if (state == 100) {
                                    state = 0;
                                }
                                break;
                            }
                        }
                    }
                    setResult(state);
                    return true;
                }
                return false;
            case (byte) 16: {
                int maxNum = ((Integer) objArr[0]);
                int flags = ((Integer) objArr[1]);
                List tasks;
                try {
                    tasks = ((IProcessManager) ProcessHook.getInstance().getService()).getTasks(CRuntime.rangeStart, maxNum, flags, CRuntime.plugPackage).list;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    tasks = new ArrayList<>();
                }
                // A null list from the process manager becomes an empty list.
                if (tasks == null) {
                    tasks = new ArrayList<>();
                }
                // The list is wrapped in ParceledListSlice only when the method's declared return
                // type requires it. Otherwise the plain list is returned.
                if (method != null) {
                    Class returnType = method.getReturnType();
                    if (returnType != null) {
                        Class sliceType = ParceledListSliceReflect.TYPE;
                        if (sliceType != null && sliceType.isAssignableFrom(returnType)) {
                            setResult(ParceledListSliceReflect.ctor.newInstance(tasks));
                            return true;
                        }
                    }
                }
                setResult(tasks);
                return true;
            }
            case (byte) 17: {
                List runningAppProcessInfoList2 = ProcessHook.getInstance().getRunningAppProcesses();
                Iterator it = runningAppProcessInfoList2.iterator();
                while (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) it.next();
                    if (info != null) {
                        String[] pkgList = info.pkgList;
                        if (pkgList != null) {
                            for (String pkg : pkgList) {
                                if (SandboxPolicy.isPackageAllowed(pkg)) {
                                    it.remove();
                                    break;
                                }
                            }
                        }
                    }
                }
                // For a special plug package with exactly one process left, that process's pkgList
                // is replaced by the host package alone.
                if (PackageChecker.isSpecialPackage(CRuntime.plugPackage) && runningAppProcessInfoList2.size() == 1) {
                    ((ActivityManager.RunningAppProcessInfo) runningAppProcessInfoList2.get(0)).pkgList = new String[]{CRuntime.packageName};
                }
                setResult(runningAppProcessInfoList2);
                return true;
            }
            case (byte) 18: {
                int serviceInfo = ((Integer) objArr[0]);
                List runningServiceProcesses;
                try {
                    runningServiceProcesses = ((IProcessManager) ProcessHook.getInstance().getService()).getRunningServiceProcesses(CRuntime.rangeStart, serviceInfo, CRuntime.plugPackage).list;
                } catch (Exception e) {
                    e.printStackTrace();
                    runningServiceProcesses = new ArrayList<>();
                }
                if (runningServiceProcesses != null) {
                    Iterator it = runningServiceProcesses.iterator();
                    while (it.hasNext()) {
                        ActivityManager.RunningServiceInfo ps = (ActivityManager.RunningServiceInfo) it.next();
                        // Services from packages accepted by isPackageAllowed are removed from the
                        // result.
                        if (ps != null && SandboxPolicy.isPackageAllowed(ps.service.getPackageName())) {
                            it.remove();
                        }
                    }
                }
                setResult(runningServiceProcesses);
                return true;
            }
            case (byte) 19:
                try {
                    // When argument 1 is true and the token belongs to a sandbox record, it is
                    // forced to false before the real call. Cast or lookup errors are ignored.
                    if (((Boolean) objArr[1]).booleanValue() && ProcessHook.getInstance().getRecordByToken((IBinder) objArr[0]) != null) {
                        args[1] = false;
                    }
                } catch (Exception e) {
                }
                return false;
            case (byte) 20: {
                int cId = ((Integer) objArr[0]);
                List tasks;
                try {
                    tasks = ((IProcessManager) ProcessHook.getInstance().getService()).getRecentTasks(CRuntime.rangeStart, cId, CRuntime.plugPackage).list;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    tasks = new ArrayList<>();
                }
                setResult(tasks);
                return true;
            }
            case (byte) 21:
                // The package argument here is at index 2, and it is swapped only when
                // isAllowedPackage accepts it.
                if (BaseMethodHook.isAllowedPackage((String) objArr[2])) {
                    args[2] = CRuntime.packageName;
                }
                return false;
            case (byte) 22: {
                Handler handler = CRuntime.mainHandler;
                Arrays.toString(args);
                return false;
            }
            case (byte) 23: {
                // The result is true only when the first argument is an Integer equal to 0. A
                // missing or non-Integer argument leaves -1, which gives false.
                int cId = -1;
                if (args.length >= 1) {
                    Object obj2 = objArr[0];
                    if (obj2 instanceof Integer) {
                        cId = (Integer) obj2;
                    }
                }
                setResult(cId == 0);
                break;
            }
            case (byte) 24: {
                IBinder iBinder = (IBinder) objArr[0];
                if (iBinder != null) {
                    // Local activity bookkeeping finishes first, and the real call still runs
                    // afterwards.
                    ProcessHook.getInstance().doFinishActivity(iBinder, true);
                }
                return false;
            }
            case (byte) 25: {
                Handler handler;
                if (PlugClientBinder.getDefault().started) {
                    handler = CRuntime.mainHandler;
                    Arrays.toString(objArr);
                    setResult(false);
                    return true;
                }
                int idx = ServiceProxyHook.indexOfType(objArr, Intent.class, 0);
                // Without an Intent argument, the real method runs.
                if (idx < 0 || objArr.length <= idx) {
                    return false;
                }
                Intent intent2 = (Intent) objArr[idx];
                // Intents already aimed at a stub component pass through untouched.
                if (StubIntents.isStubComponent(intent2)) {
                    return false;
                }
                StubIntents.redirectFileUri(intent2);
                ResolveInfo info = ActivityManagerHook.filterResolveInfo(CRuntime.rangeStart, intent2, ActivityInfo.class,
                        CRuntime.appContext.getPackageManager().queryIntentActivities(intent2, 512));
                if (info == null) {
                    return false;
                }
                ActivityInfo aInfo = info.activityInfo;
                if (aInfo != null) {
                    // For sandbox packages, a disabled activity returns false. An enabled one is
                    // resolved and rewritten to a stub launch.
                    if (BaseMethodHook.isAllowedPackage(aInfo.packageName)) {
                        if (!aInfo.isEnabled()) {
                            setResult(false);
                            return true;
                        }
                        Context context = CRuntime.appContext;
                        // For an alias, the target activity's info is used instead. An explicit
                        // component is moved to the target. If the lookup fails, the alias info is
                        // kept.
                        if (info.activityInfo.targetActivity != null) {
                            try {
                                ComponentName target = new ComponentName(info.activityInfo.packageName,
                                        info.activityInfo.targetActivity);
                                info.activityInfo = context.getPackageManager().getActivityInfo(target, 0);
                                if (intent2.getComponent() != null) {
                                    intent2.setComponent(target);
                                }
                            } catch (PackageManager.NameNotFoundException e2) {
                            }
                        }
                        // An implicit intent is pinned to the resolved activity, so
                        // resolveActivity receives an explicit target.
                        if (intent2.getComponent() == null) {
                            intent2.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                        }
                        int tokenIndex = ServiceProxyHook.indexOfType(objArr, IBinder.class, 1);
                        IBinder token2 = (IBinder) (tokenIndex >= 0 ? objArr[tokenIndex] : null);
                        // A non-null rewritten intent replaces the original, and the real call
                        // launches it. A null intent means ProcessHook handled the launch, and the
                        // call reports true.
                        Intent targetIntent = ProcessHook.getInstance().resolveActivity(CRuntime.rangeStart, token2, intent2, info.activityInfo, null, -1);
                        if (targetIntent != null) {
                            objArr[idx] = targetIntent;
                            return false;
                        }
                        setResult(true);
                        return true;
                    }
                    String packageName3 = aInfo.packageName;
                    // Activities outside the sandbox go to the system unless they belong to the
                    // host package, which gets false.
                    if (!CRuntime.packageName.equals(packageName3)) {
                        return false;
                    }
                    setResult(false);
                    return true;
                }
                return false;
            }
            case (byte) 27: {
                ActivityManager.TaskDescription td = (ActivityManager.TaskDescription) objArr[1];
                try {
                    Objects.toString(CRuntime.icon);
                    // The task label becomes the app name followed by "(Clone App)", for example
                    // "Notes(Clone App)". The icon comes from CRuntime and the primary color is
                    // kept. On any failure the original description is used.
                    String label = CRuntime.appName + "(Clone App)";
                    args[1] = new ActivityManager.TaskDescription(label, CRuntime.icon, td.getPrimaryColor());
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                return false;
            }
            case (byte) 28: {
                IBinder token3 = (IBinder) objArr[0];
                // Tokens of sandbox activities get false, and the real method is skipped. Any
                // other token goes to the real call.
                if (ProcessHook.getInstance().getRecordByToken(token3) == null) {
                    z = false;
                } else {
                    setResult(false);
                }
                return z;
            }
            case (byte) 29: {
                Integer integer = 0;
                if (PlugClientBinder.getDefault().started) {
                    Handler handler2 = CRuntime.mainHandler;
                    Arrays.toString(objArr);
                    setResult(integer);
                } else {
                    BaseMethodHook.fixArgs(1, objArr);
                    Context context = CRuntime.appContext;
                    int intentsIdx = ServiceProxyHook.indexOfType(objArr, Intent[].class, 0);
                    if (intentsIdx >= 0) {
                        int typesIdx = intentsIdx + 1;
                        if (objArr.length > typesIdx) {
                            Intent[] intents = (Intent[]) objArr[intentsIdx];
                            String[] resolvedTypes = (String[]) objArr[typesIdx];
                            // A batch whose first intent is already a stub passes through
                            // unchanged.
                            if (intents == null || intents.length <= 0 || !StubIntents.isStubComponent(intents[0])) {
                                int tokenIndex = ServiceProxyHook.indexOfType(objArr, IBinder.class, 1);
                                IBinder token = tokenIndex >= 0 ? (IBinder) objArr[tokenIndex] : null;
                                int optionsIndex = ServiceProxyHook.indexOfType(objArr, Bundle.class, 1);
                                Bundle options = optionsIndex >= 0 ? (Bundle) objArr[optionsIndex] : null;
                                ArrayList<Intent> targetIntents = new ArrayList<>();
                                ArrayList<ActivityInfo> targetInfos = new ArrayList<>();
                                for (int i = 0; i < intents.length; i++) {
                                    if (!StubIntents.isStubComponent(intents[i])) {
                                        // Resolved types are matched to intents by index.
                                        if (resolvedTypes != null && resolvedTypes[i] != null) {
                                            Intent intent = intents[i];
                                            intent.setDataAndType(intent.getData(), resolvedTypes[i]);
                                        }
                                        StubIntents.redirectFileUri(intents[i]);
                                        List<ResolveInfo> resolved = context.getPackageManager()
                                                .queryIntentActivities(intents[i], 512);
                                        ActivityInfo activityInfo;
                                        if (resolved != null && !resolved.isEmpty()) {
                                            ResolveInfo info = ActivityManagerHook.filterResolveInfo(CRuntime.rangeStart, intents[i],
                                                    ActivityInfo.class, resolved);
                                            if (info != null) {
                                                activityInfo = info.activityInfo;
                                            } else {
                                                activityInfo = null;
                                            }
                                        } else if (VersionUtils.isComponentLookupSupported()) {
                                            activityInfo = IntentUtils.getActivityInfo(intents[i].getComponent());
                                        } else {
                                            activityInfo = null;
                                        }
                                        if (activityInfo != null) {
                                            // An activity not installed in the sandbox is kept for
                                            // a real launch unless it is in the host package. An
                                            // installed one is kept only when enabled, and it is
                                            // resolved to its target activity.
                                            if (!PackageManagerClient.getInstance().isPackageInstalled(CRuntime.rangeStart, activityInfo.packageName)) {
                                                String packageName = activityInfo.packageName;
                                                if (!CRuntime.packageName.equals(packageName)) {
                                                    targetIntents.add(intents[i]);
                                                    targetInfos.add(activityInfo);
                                                }
                                            } else if (activityInfo.isEnabled()) {
                                                ActivityInfo targetInfo = IntentUtils.resolveTargetActivity(CRuntime.appContext, intents[i], activityInfo);
                                                if (intents[i].getComponent() == null) {
                                                    intents[i].setComponent(new ComponentName(targetInfo.packageName,
                                                            targetInfo.name));
                                                }
                                                targetIntents.add(intents[i]);
                                                targetInfos.add(targetInfo);
                                            }
                                        }
                                    }
                                }
                                // If no intent survives filtering, the call returns 0 without
                                // reaching the system.
                                if (targetIntents.size() <= 0) {
                                    setResult(integer);
                                    return true;
                                }
                                ProcessHook processHook = ProcessHook.getInstance();
                                int userId = CRuntime.rangeStart;
                                Intent[] intentArray = targetIntents.toArray(new Intent[0]);
                                ActivityInfo[] infoArray = targetInfos.toArray(new ActivityInfo[0]);
                                Intent[] started;
                                try {
                                    // The process manager returns the intents to launch. They
                                    // replace the intent array, and their types are rebuilt, so
                                    // both arrays stay equal in length.
                                    started = ((IProcessManager) processHook.getService()).startActivities(userId, PlugClientBinder.getDefault(),
                                            token, intentArray, infoArray, options);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                    started = null;
                                }
                                // A failed remote call returns 0.
                                if (started == null) {
                                    setResult(integer);
                                    return true;
                                }
                                String[] types = new String[started.length];
                                for (int i = 0; i < started.length; i++) {
                                    types[i] = started[i].getType();
                                }
                                objArr[intentsIdx] = started;
                                objArr[typesIdx] = types;
                            }
                        }
                    }
                    // The real startActivities runs with the rewritten arrays.
                    z = false;
                }
                return z;
            }
            case (byte) 26:
            default:
                return super.beforeInvoke(receiver, method, objArr);
        }
        return true;
    }

    @Override
    public Object invoke(Object who, Method method, Object[] args) {
        boolean isSilence = false;
        switch (this.hookType) {
            case (byte) 26:
                // Notification handling is serialized on this hook instance.
                synchronized (this) {
                    Arrays.toString(args);
                    ComponentName componentName = (ComponentName) args[0];
                    int id = (Integer) args[2];
                    Notification notification = (Notification) args[3];
                    String pkg = componentName.getPackageName();
                    // Notifications posted under the host package go straight to the real service.
                    if (TextUtils.equals(pkg, CRuntime.packageName)) {
                        return super.invoke(who, method, args);
                    }
                    boolean isVisible = false;
                    // args[4] is an Integer on the newer notification API, where 1 marks the
                    // notification silent, and a Boolean before that.
                    if (VersionUtils.isNewNotificationApi()) {
                        if ((Integer) args[4] == 1) {
                            isSilence = true;
                        }
                    } else if ((Boolean) args[4]) {
                        isSilence = true;
                    }
                    // A notification is marked visible only when the id is non-zero, the icon is
                    // non-zero, and it has a content view, the rebuild flag, or (on the new API)
                    // an app-info extra.
                    if (id != 0 && notification != null && !(notification.contentView == null && !notification.extras.getBoolean("android.rebuild.contentView") && (!VersionUtils.isNewNotificationApi() || notification.extras.getParcelable("android.appInfo") == null))) {
                        if (notification.icon != 0) {
                            isVisible = true;
                        }
                    }
                    if (notification != null) {
                        NotificationHook.processNotification(CRuntime.rangeStart, componentName.getPackageName(), id, null, notification, true);
                    }
                    // The enqueue step may supply a replacement notification. A null return keeps
                    // the original.
                    Notification enqueueNotification = NotificationHook.getInstance().enqueueNotification(CRuntime.plugPackage, notification);
                    if (enqueueNotification != null) {
                        notification = enqueueNotification;
                    }
                    CallbackManager callbackManager = CallbackManager.getInstance();
                    NotificationRecord record = new NotificationRecord();
                    record.component = componentName;
                    record.visible = isVisible;
                    record.id = id;
                    record.notification = notification;
                    record.silent = isSilence;
                    ((CallbackHandler) callbackManager.handler).obtainMessage(2, record).sendToTarget();
                }
                return null;
            default:
                return super.invoke(who, method, args);
        }
    }

    @Override
    public Object afterInvoke(Object returnValue, Method method, Object[] args, Object originInvokeReturnValue) {
        switch (this.hookType) {
            // When the hooked flag is set, it absorbs one call. The next call drops the record
            // locally and in the process manager.
            case 2:
                if (!(args == null || args.length <= 0 || args[0] == null || !(args[0] instanceof IBinder))) {
                    IBinder token = (IBinder) args[0];
                    ProcessHook processHook = ProcessHook.getInstance();
                    StubActivityRecord r = (StubActivityRecord) processHook.activityRecords.get(token);
                    if (r != null) {
                        if (r.hooked) {
                            r.hooked = false;
                        } else {
                            processHook.activityRecords.remove(token);
                            try {
                                ((IProcessManager) processHook.getService()).removeActivity(token);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case 7:
                IBinder token2 = (IBinder) args[0];
                Intent intent = (Intent) args[2];
                Handler handler = CRuntime.mainHandler;
                Activity targetActivity = null;
                Object record = ((Map) ActivityThreadReflection.mActivities.get(CRuntime.activityThread)).get(token2);
                if (record != null) {
                    targetActivity = (Activity) ActivityThreadReflection.clientRecord.activity.get(record);
                }
                Arrays.toString(args);
                CRuntime.mainHandler.post(new ActionRunnable(targetActivity, intent, (byte) 10));
                ProcessHook processHook2 = ProcessHook.getInstance();
                Activity activity = null;
                try {
                    Object record2 = ((Map) ActivityThreadReflection.mActivities.get(CRuntime.activityThread)).get(token2);
                    if (record2 != null) {
                        activity = (Activity) ActivityThreadReflection.clientRecord.activity.get(record2);
                    }
                    ((IProcessManager) processHook2.getService()).finishActivity(token2);
                    processHook2.doFinishActivity(token2, false);
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
                if (!(args.length <= 0 || !(args[0] instanceof IBinder) || token2 == null)) {
                    try {
                        StubActivityRecord rec = ProcessHook.getInstance().getRecordByToken(token2);
                        int style = 0;
                        if (!(rec == null || rec.activity == null)) {
                            int taskId = rec.activity.getTaskId();
                            try {
                                style = ((IProcessManager) ProcessHook.getInstance().getService()).getActivityStyle(taskId, token2, -1, true);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        // A positive style id from the process manager applies the close
                        // animations from its windowAnimationStyle. With style 0, the default
                        // transition is kept.
                        if (style > 0) {
                            TypedValue typedvaluecompatibility = new TypedValue();
                            Resources.Theme theme = rec.activity.getResources().newTheme();
                            theme.applyStyle(style, true);
                            if (theme.resolveAttribute(android.R.attr.windowAnimationStyle, typedvaluecompatibility, true)) {
                                TypedArray typedArray = theme.obtainStyledAttributes(typedvaluecompatibility.data, new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
                                rec.activity.overridePendingTransition(typedArray.getResourceId(0, 0), typedArray.getResourceId(1, 0));
                                typedArray.recycle();
                            }
                        }
                    } catch (Throwable e3) {
                        e3.printStackTrace();
                    }
                }
                if (InstrumentationProxy.get() != null) {
                    InstrumentationProxy.get().onPipFinish(token2);
                }
                break;
            case 12:
                // Only for a non-null return, mCreatorPackage is set to the caller's package found
                // by token, or to the plug package when it cannot be found.
                if (originInvokeReturnValue != null) {
                    try {
                        String creatorPackage = null;
                        IInterface caller = (IInterface) args[0];
                        if (caller != null) {
                            IBinder binder = caller.asBinder();
                            try {
                                creatorPackage = ((IProcessManager) ProcessHook.getInstance().getService()).getPackageForToken(CRuntime.rangeStart, binder);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        ObjectReflector reflector = new ObjectReflector(originInvokeReturnValue);
                        reflector.findField("mCreatorPackage");
                        reflector.setField("mCreatorPackage", creatorPackage == null ? CRuntime.plugPackage : creatorPackage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 13:
                if (originInvokeReturnValue instanceof Intent) {
                    // An intent wrapped by StubIntents is unwrapped, so the caller sees the
                    // original intent.
                    IntentResult pendingRecord = StubIntents.unwrapPendingIntent((Intent) originInvokeReturnValue, false);
                    if (pendingRecord != null) {
                        originInvokeReturnValue = (Intent) pendingRecord.intent;
                    }
                }
                break;
        }
        return originInvokeReturnValue;
    }
}
