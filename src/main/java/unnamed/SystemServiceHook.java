/*
 * Intercepts calls to Android system service interfaces (sync, job scheduling, accounts, locale,
 * input method, NFC and others) and either answers them itself or rewrites their arguments so the
 * call carries the host's identity from CRuntime. One instance serves one kind of call, chosen by
 * the hookType code given at construction; beforeInvoke and invoke both switch on that code. In
 * beforeInvoke, cases that answer the call themselves store a value with setResult and return
 * true. Cases that only edit the args array in place return false. Sync calls for accounts in
 * AccountManagerCache go to SyncServiceApi, and job calls go to JobSchedulerService2, both passing
 * CRuntime.rangeStart as the user id.
 */
package unnamed;

import android.accounts.Account;
import android.app.job.JobInfo;
import android.content.AttributionSource;
import android.content.ComponentName;
import android.content.Context;
import android.content.ISyncStatusObserver;
import android.content.SyncRequest;
import android.database.IContentObserver;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.inputmethod.EditorInfo;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.stub.JobStub;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;

public class SystemServiceHook extends BaseMethodHook {

    /**
     * Selects the branch in both beforeInvoke and invoke; codes not listed in beforeInvoke go to
     * the base hook's beforeInvoke, and codes not listed in invoke go straight to the base invoke.
     */
    public final byte hookType;

    public SystemServiceHook(byte hookType) {
        this.hookType = hookType;
    }

    /**
     * Runs before the service call. It either replies itself (setResult plus true) or edits args
     * in place and returns false. Cases ending in break also reach the final return false.
     */
    @Override
    public boolean beforeInvoke(Object who, Method method, Object[] args) {
        switch (hookType) {
            case 9:
                // Forces the first argument to true whatever the caller passed.
                args[0] = Boolean.TRUE;
                return false;
            case 0:
                Account account = (Account) args[0];
                String authority = (String) args[1];
                Bundle extras = (Bundle) args[2];

                AccountManagerCache accountManagerCache = AccountManagerCache.getInstance();
                // Only accounts known to AccountManagerCache are redirected; for any other account
                // the call keeps its original arguments and false is returned.
                if (accountManagerCache.hasAccount(account)) {
                    ServiceConnector connector = ServiceHolderProvider.get();
                    try {
                        ((SyncServiceApi) connector.getService()).
                                addPeriodicSync(CRuntime.rangeStart, account, authority, extras);

                    } catch (Exception ex) {
                        // A failing service call is only printed; the call below is still answered
                        // with null and true.
                        ex.printStackTrace();
                    }
                    setResult(null);
                    return true;
                }
                return false;
            case 2:
                account = (Account) args[0];
                authority = (String) args[1];
                extras = (Bundle) args[2];
                accountManagerCache = AccountManagerCache.getInstance();
                // Same account check as periodic sync: a known account sends the request to
                // SyncServiceApi and answers null, an unknown one falls through to the real
                // service.
                if (accountManagerCache.hasAccount(account)) {
                    ServiceConnector connector = ServiceHolderProvider.get();
                    try {
                        ((SyncServiceApi) connector.getService()).
                                requestSync(CRuntime.rangeStart, account, authority, extras);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    setResult(null);
                    return true;
                } else {
                    // On Q and later the fourth argument is overwritten with the host package name
                    // before the call proceeds.
                    if (VersionUtils.isAtLeastQ()) {
                        // The calling package argument
                        args[3] = CRuntime.packageName;
                    }
                    Arrays.toString(args);
                    return false;
                }
            case 6:
                SyncRequest syncRequest = (SyncRequest) args[0];
                // The account is read from the request through SyncRequestRegistry.mAccountToSync;
                // a null account skips straight to the pass-through path below.
                account = (Account) SyncRequestRegistry.mAccountToSync.get(syncRequest);

                if (account != null) {
                    accountManagerCache = AccountManagerCache.getInstance();
                    if (accountManagerCache.hasAccount(account)) {
                        ServiceConnector connector = ServiceHolderProvider.get();
                        try {
                            ((SyncServiceApi) connector.getService()).
                                    sync(CRuntime.rangeStart, syncRequest);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        setResult(null);
                        return true;
                    }
                }
                // Pass-through path for requests with no account or an unknown one; on Q and later
                // arguments are adjusted by replaceStringArg with index -1.
                if (VersionUtils.isAtLeastQ()) {
                    replaceStringArg(-1, args);
                }
                return false;
            case 1:
                // Status listeners are always registered with SyncServiceApi and the call is
                // answered with null, whatever the account.
                ISyncStatusObserver syncObs = (ISyncStatusObserver) args[0];
                ServiceConnector connector = ServiceHolderProvider.get();
                try {
                    ((SyncServiceApi) connector.getService()).
                            addStatusChangeListener(CRuntime.rangeStart, syncObs);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                setResult(null);
                return true;
            case 7:
                // The observer is registered with SyncServiceApi, yet false is returned, so this
                // case does not answer the call itself.
                IContentObserver iobs = (IContentObserver) args[0];
                connector = ServiceHolderProvider.get();
                try {
                    ((SyncServiceApi) connector.getService()).
                            registerContentObserver(iobs);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return false;
            case 4:
                // The master sync flag is always routed to SyncServiceApi and answered with null.
                boolean tObj = (boolean) args[0];
                connector = ServiceHolderProvider.get();
                try {
                    ((SyncServiceApi) connector.getService()).
                            setMasterSyncAutomatically(CRuntime.rangeStart, tObj);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                setResult(null);
                return true;
            case 5:
                account = (Account) args[0];
                authority = (String) args[1];
                tObj = (boolean) args[2];

                accountManagerCache = AccountManagerCache.getInstance();
                // Per-account auto-sync flag: routed only when the account is known, otherwise
                // left to the real call.
                if (accountManagerCache.hasAccount(account)) {
                    connector = ServiceHolderProvider.get();
                    try {
                        ((SyncServiceApi) connector.getService()).
                                setSyncAutomatically(CRuntime.rangeStart, account, authority, tObj);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    setResult(null);
                    return true;
                }
                return false;
            case 3:
                account = (Account) args[0];
                authority = (String) args[1];
                // The syncable state is an int here, passed through unchanged to setIsSyncable for
                // known accounts.
                int iObj = (int) args[2];
                accountManagerCache = AccountManagerCache.getInstance();
                if (accountManagerCache.hasAccount(account)) {
                    connector = ServiceHolderProvider.get();
                    try {
                        ((SyncServiceApi) connector.getService()).
                                setIsSyncable(CRuntime.rangeStart, account, authority, iObj);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    setResult(null);
                    return true;
                }
                return false;
            case 22:
                // The first argument is the key used in the registry maps below.
                final Object cookie = args[0];
                JobRegistry jobRegistry = JobRegistry.instance;
                // JobRegistry.instance is created on first use and stored back, so later calls
                // share the same pendingSyncs and syncFutures.
                if (jobRegistry == null) {
                    jobRegistry = new JobRegistry();
                    JobRegistry.instance = jobRegistry;
                }
                // Only when CRuntime.plugPackage is "com.google.android.gms" is the key dropped
                // from pendingSyncs.
                if ("com.google.android.gms".equals(CRuntime.plugPackage)) {
                    jobRegistry.pendingSyncs.remove(cookie);
                }
                Future future = jobRegistry.syncFutures.get(cookie);
                // clearSync runs on both paths; a running future is also cancelled with
                // interruption after clearing.
                if (future != null) {
                    JobRegistry.clearSync(cookie);
                    future.cancel(true);
                } else {
                    // Account associated with the job that has already finished running, remove it
                    JobRegistry.clearSync(cookie);
                }

                // Below R the third argument is replaced with the host package name; on R and
                // later it is left as is.
                if (!VersionUtils.isAtLeastR()) {
                    // The requesting package argument
                    args[2] = CRuntime.packageName;
                }
                return false;
            case 11:
                // Before U the job id is taken from index 0; from U on it is the first Integer
                // found by indexOfType, or -1 if none.
                int jobIndx = 0;
                if (VersionUtils.isAtLeastU()) {
                    jobIndx = ServiceProxyHook.indexOfType(args, Integer.class, 0);
                }
                // Guards against a missing index, null or short args, or a non-Integer slot, in
                // which case the call proceeds untouched.
                if (jobIndx != -1 && args != null && args.length > jobIndx && args[jobIndx] instanceof Integer) {
                    int jobId = (int) args[jobIndx];
                    ServiceConnector serConn = JobSchedulerHolder.get();

                    Context context = CRuntime.getInitialApplication();
                    String packageName = null;
                    if (context != null) {
                        packageName = context.getPackageName();
                        try {
                            // The id returned by cancel replaces the caller's id in args, so the
                            // real call sees that value. If there is no application context the id
                            // stays unchanged.
                            jobId = ((JobSchedulerService2) serConn.getService()).
                                    cancel(CRuntime.rangeStart, jobId, packageName);

                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    args[jobIndx] = (Object) jobId;
                }
                return false;
            case 12:
                ServiceConnector serConn = JobSchedulerHolder.get();

                // Without an application context, cancelAll is skipped and the real call still
                // proceeds.
                Context context = CRuntime.getInitialApplication();
                String packageName = null;
                if (context != null) {
                    packageName = context.getPackageName();
                    try {
                        ((JobSchedulerService2) serConn.getService()).
                                cancelAll(CRuntime.rangeStart, packageName);

                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                return false;

            case 14:
                jobIndx = 0;
                if (VersionUtils.isAtLeastU()) {
                    jobIndx = ServiceProxyHook.indexOfType(args, Integer.class, 0);
                }
                // Same index lookup as cancel; if no Integer id is found, false is returned and
                // nothing is answered here.
                if (jobIndx != -1 && args != null && args.length > jobIndx && args[jobIndx] instanceof Integer) {
                    connector = JobSchedulerHolder.get();
                    int jId = (int) args[jobIndx];

                    context = CRuntime.getInitialApplication();
                    packageName = null;
                    JobInfo jobInfo = null;
                    if (context != null) {
                        packageName = context.getPackageName();
                        try {
                            jobInfo = ((JobSchedulerService2) connector.getService()).
                                    getPendingJob(CRuntime.rangeStart, jId, packageName);

                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    // Answers with the job from JobSchedulerService2, or null when there is no
                    // application context or the lookup throws.
                    setResult(jobInfo);
                    return true;
                }
                return false;
            case 13:
                connector = JobSchedulerHolder.get();

                context = CRuntime.getInitialApplication();
                packageName = null;
                List<JobInfo> appPendingJobs = new ArrayList<>();
                if (context != null) {
                    packageName = context.getPackageName();
                    try {
                        // Starts from an empty list so a missing context or a RemoteException
                        // still yields an empty result instead of null.
                        appPendingJobs = ((JobSchedulerService2) connector.getService()).
                                getAllPendingJobs(CRuntime.rangeStart, packageName);

                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                if (appPendingJobs != null) {
                    for (JobInfo ji : appPendingJobs
                    ) {
                    }
                }
                // The service may return null; it is replaced with an empty list so callers always
                // get a list.
                if (appPendingJobs == null) {
                    appPendingJobs = new ArrayList<>();
                }
                // On Q and later the list is wrapped through ListWrapperReflector.ctor before it
                // is returned; earlier versions get the plain list.
                if (VersionUtils.isAtLeastQ()) {
                    Object parceledList = ListWrapperReflector.ctor.newInstance(appPendingJobs);
                    setResult(parceledList);
                    return true;
                } else {
                    setResult(appPendingJobs);
                    return true;
                }
            case 15:
                connector = JobSchedulerHolder.get();
                // prepareSchedule runs for this user before the job is rewritten; its failure is
                // only printed and scheduling goes on.
                int userId = CRuntime.rangeStart;
                try {
                    ((JobSchedulerService2) connector.getService()).
                            prepareSchedule(userId);

                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                // Finds the first JobInfo argument; without one the call proceeds unchanged.
                jobIndx = ServiceProxyHook.indexOfType(args, JobInfo.class, 0);
                if (jobIndx != -1) {
                    JobInfo job = (JobInfo) args[jobIndx];
                    if (job != null) {
                        // The job's id is swapped for one allocated by JobSchedulerHolder.get().
                        // Its target service is replaced with JobStub in the host package, so the
                        // real scheduler receives the rewritten job.
                        int internalJobId = JobSchedulerHolder.get().allocateJobId(job);
                        job.getId();
                        job.getService();
                        JobInfoFields.jobId.set(job, internalJobId);
                        JobInfoFields.service.set(job, new ComponentName(CRuntime.packageName, JobStub.class.getName()));

                    }
                }
                return false;

            case 26:
                // Rewrites only when the first two arguments are an Integer and a String: the uid
                // slot is changed only below T, the package slot always.
                if (args.length >= 2 && args[0] instanceof Integer && args[1] instanceof String) {
                    if (!VersionUtils.isAtLeastT()) {
                        args[0] = CRuntime.uid;
                    }
                    args[1] = CRuntime.packageName;
                }
                break;

            case 24:
                if (args != null && args.length > 0) {
                    try {
                        // The calling-package field of the object in the first argument is set to
                        // the host package by reflection; any reflection failure is printed and
                        // the call continues.
                        Object accountAuthenticatorResponse = args[0];
                        FluentReflector fieldAccessor2 = new FluentReflector(accountAuthenticatorResponse);
                        fieldAccessor2.get("mCallingPackage");
                        fieldAccessor2.set("mCallingPackage", CRuntime.packageName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 17:
                if (args != null && args.length > 0) {
                    try {
                        // Same calling-package rewrite as the previous case, for another call
                        // kind.
                        Object accountAuthenticatorResponse = args[0];
                        FluentReflector fieldAccessor2 = new FluentReflector(accountAuthenticatorResponse);
                        fieldAccessor2.get("mCallingPackage");
                        fieldAccessor2.set("mCallingPackage", CRuntime.packageName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 16:
                break;
            case 25:
                // When the second argument is a File, the directory is created if absent. The call
                // is then answered with 0 even if mkdirs fails.
                if (args.length > 1 && args[1] instanceof File) {
                    File sandboxDir = (File) args[1];
                    if (!sandboxDir.exists()) {
                        sandboxDir.mkdirs();
                    }
                    setResult(0);
                    return true;
                }
                return false;

            case 28:
                // Only on S and later: an AttributionSource in the first slot is replaced by the
                // copy withPackageName returns for the host package, and a String in that slot
                // becomes the host package name.
                if (VersionUtils.isAtLeastS()) {
                    if (args != null && args.length > 0) {
                        if (args[0] instanceof AttributionSource) {
                            if (args.length > 0) {
                                if (args[0] instanceof AttributionSource) {
                                    AttributionSource attributionSource = (AttributionSource) args[0];
                                    args[0] = AttributionSourceReflector.withPackageName.invoke(attributionSource, CRuntime.packageName);
                                } else {
                                    AttributionSource attributionSource = (AttributionSource) args[0];
                                    if (attributionSource != null) {
                                        FieldAccessor mstate = AttributionSourceReflector.mAttributionSourceState;
                                        if (mstate != null) {
                                            Object state = mstate.get(attributionSource);
                                            if (state != null) {
                                                ReflectionHelper.on(state).safeSet("packageName", CRuntime.packageName);
                                            }
                                        }
                                    }
                                    args[0] = attributionSource;
                                }
                            }
                        } else if (args[0] instanceof String) {
                            args[0] = CRuntime.packageName;
                        }
                    }
                }
                break;
            case 18:

                // If the fourth argument is an instance of LocaleReflector.TYPE and the reflective
                // members exist, it is rebuilt from CRuntime.appContext and the value getLocale
                // returns for the old object.
                if (LocaleReflector.TYPE.isInstance(args[3]) && LocaleReflector.getLocale != null) {
                    if (LocaleReflector.ctor != null) {
                        args[3] = LocaleReflector.ctor.newInstance(CRuntime.appContext, LocaleReflector.getLocale.invoke(args[3]));
                    }
                }
                return false;
            case 19:

                // Same rebuild as the previous case, applied to the seventh argument.
                if (LocaleReflector.TYPE.isInstance(args[6]) && LocaleReflector.getLocale != null) {
                    if (LocaleReflector.ctor != null) {
                        args[6] = LocaleReflector.ctor.newInstance(CRuntime.appContext, LocaleReflector.getLocale.invoke(args[6]));
                    }
                }
                return false;
            case 27:
                if (args != null) {
                    // Every String argument that isAllowedPackage accepts is replaced with the
                    // host package name; other arguments stay as they are.
                    for (int i = 0; i < args.length; i++) {
                        if (args[i] instanceof String && isAllowedPackage((String) args[i])) {
                            args[i] = CRuntime.packageName;
                        }
                    }
                }

                break;

            case 10:
                // Index of the first argument whose class is exactly EditorInfo
                int oplayer = -1;
                if (args != null) {
                    for (int i = 0; i < args.length; i++) {
                        // Exact class comparison, so subclasses of EditorInfo are not matched and
                        // null slots are skipped.
                        if (args[i] != null && EditorInfo.class == args[i].getClass()) {
                            oplayer = i;
                            break;
                        }
                    }
                }
                if (oplayer != -1) {
                    EditorInfo editorInfo = (EditorInfo) args[oplayer];
                    if (editorInfo != null) {
                        // The matched editor info is edited in place, so the caller's object now
                        // names the host package.
                        editorInfo.packageName = CRuntime.packageName;
                    }
                }
                break;
            case 23:
                // The work source at index 0 is cleared through LocationServiceHook, then the
                // argument at index 3 is adjusted by replaceStringArg.
                LocationServiceHook.clearWorkSource(0, args);
                replaceStringArg(3, args);
                break;
            default:
                return super.beforeInvoke(who, method, args);
        }
        return false;
    }

    /**
     * Wraps the actual call. Each listed case holds this instance's lock while calling, so
     * concurrent calls through the same hook run one at a time; unlisted codes call the base
     * invoke without locking.
     */
    @Override
    public Object invoke(Object who, Method method, Object[] args) {
        switch (hookType) {
            case 8:
                synchronized (this) {
                    // The application's target SDK is preferred; CRuntime.targetSdkVersion is used
                    // only when no application context exists yet.
                    Context context = CRuntime.getInitialApplication();
                    if (context != null) {
                        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
                        // Example: target SDK 29 on Q or later returns "unknown" without calling
                        // the service; target SDK 28 reaches the real call.
                        if (targetSdkVersion >= 29 && VersionUtils.isAtLeastQ()) {
                            return "unknown";
                        }
                    } else if (CRuntime.targetSdkVersion >= 29 && VersionUtils.isAtLeastQ()) {
                        return "unknown";
                    }
                    Object res = super.invoke(who, method, args);
                    return res;
                }


            case 20:
                synchronized (this) {
                    Object result = super.invoke(who, method, args);
                    return result;
                }
            case 21:
                synchronized (this) {
                    Object result = super.invoke(who, method, args);
                    return result;
                }
            case 23:
                synchronized (this) {
                    Object result = null;
                    try {
                        // Any exception from the call is printed and null is returned in place of
                        // a result.
                        result = super.invoke(who, method, args);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            case 27:
                synchronized (this) {
                    Object result = null;
                    try {
                        // A rejected call is logged as a warning and answered with null, treated
                        // as not enabled.
                        result = super.invoke(who, method, args);
                    } catch (Exception e) {
                        // 打印更友好的日志
                        Log.w("INfcAdapterProxy", "INfcAdapter." + method.getName() + " 仍被系统拒绝，按未启用处理");
                    }
                    return result;
                }
            case 29:
                synchronized (this) {
                    /*
                     * Authority
                     */
                    if (args != null && args.length > 2 && args[0] instanceof String) {
                        args[0] = CRuntime.packageName;
                    }
                    Object result = super.invoke(who, method, args);
                    return result;
                }
        }
        return super.invoke(who, method, args);
    }
}
