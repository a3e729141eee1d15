/*
 * Redirects JobScheduler binder calls to CJobScheduler, so jobs are recorded there and rewritten
 * to run through JobStub in the host package. installHook builds a proxy from the service stub. If
 * that yields no proxy interface, it wraps the binder already held in the JobScheduler's mBinder
 * field, then writes the proxy into that field when the two differ. addMethodProxies registers
 * handlers by method name, adding newer names only on O, Q or U and later. Schedule and Enqueue
 * rewrite the JobInfo argument in place, Cancel swaps the job id argument, and the pending-job
 * queries answer from CJobScheduler.
 */
package com.welrovex.chaos.plugin.hook.android.app.job;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.os.IInterface;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.ipc.CJobScheduler;
import com.welrovex.chaos.plugin.stub.JobStub;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import ref.RefField;
import ref.android.app.JobSchedulerImpl;
import ref.android.app.job.IJobScheduler;
import ref.android.content.pm.ParceledListSliceJBMR2;

/**
 * android.app.job.IJobScheduler
 */
@TargetApi(21)
public class IJobSchedulerProxy extends BinderProxy {


    /**
     * Builds the proxy from the IJobScheduler stub's asInterface under the "jobscheduler" service
     * name.
     */
    public IJobSchedulerProxy() {
        super(IJobScheduler.Stub.asInterface, "jobscheduler");
    }

    /**
     * Wraps an interface that is already obtained; installHook uses this when the stub-based proxy
     * has no proxy interface.
     */
    public IJobSchedulerProxy(IInterface base) {
        super(base, "jobscheduler");
    }

    /**
     * Does nothing below L. The system service lookup uses CRuntime.context, so that must be set
     * before this runs.
     */
    public static void installHook() {
        JobScheduler js = (JobScheduler) CRuntime.context.getSystemService("jobscheduler");

        if (BuildCompat.isAtLeastL()) {
            BinderProxy target = new IJobSchedulerProxy();
            if(target.getProxyInterface() == null){
                // Fall back to wrapping the binder held by the JobScheduler instance
                RefField<IInterface> mBinderRef = JobSchedulerImpl.mBinder;
                // When the reflected mBinder field is unavailable, target stays the stub-based
                // proxy whose interface was null, and the check below skips installation.
                if (mBinderRef != null) {
                    IInterface origin = mBinderRef.get(js);
                    target = new IJobSchedulerProxy(origin);
                }
            }
            IInterface proxy = target.getProxyInterface();
            if (proxy != null) {
                IInterface origin = JobSchedulerImpl.mBinder.get(js);
                // Skips the write when the field already holds this exact proxy object.
                if(origin != proxy) {
                    JobSchedulerImpl.mBinder.set(js, proxy);
                }
            }
        }
    }

    @Override
    public String getServiceName() {
        return "jobscheduler";
    }

    @Override
    public void addMethodProxies() {
        // One handler class serves several names: GetAllPendingJobs for both listing calls,
        // CancelAll for cancelAllInNamespace.
        methodProxies.put("schedule", new Schedule());
        if (BuildCompat.isAtLeastO()) {
            methodProxies.put("enqueue", new Enqueue());
        }
        methodProxies.put("cancel", new Cancel());
        methodProxies.put("cancelAll", new CancelAll());
        methodProxies.put("getPendingJob", new GetPendingJob());
        methodProxies.put("getAllPendingJobs", new GetAllPendingJobs());
        if (BuildCompat.isAtLeastU()) {
            // The U namespace variants reuse the generic handlers, so namespaced listing and
            // cancelling behave like their plain counterparts.
            methodProxies.put("getAllPendingJobsInNamespace", new GetAllPendingJobs());
            methodProxies.put("cancelAllInNamespace", new CancelAll());
            // The remaining U-only methods get fixed answers, with the pending reason always
            // reported as PENDING_JOB_REASON_UNDEFINED.
            methodProxies.put("getPendingJobReason", new ResultProxy(JobScheduler.PENDING_JOB_REASON_UNDEFINED));
            methodProxies.put("registerUserVisibleJobObserver", new ResultProxy(null));
            methodProxies.put("unregisterUserVisibleJobObserver", new ResultProxy(null));
            methodProxies.put("notePendingUserRequestedAppStop", new ResultProxy(null));
        }
        // scheduleAsPackage is answered with 0 instead of going through the Schedule rewrite.
        methodProxies.put("scheduleAsPackage", new ResultProxy(0));
        if (BuildCompat.isAtLeastQ()) {
            // The empty ParceledListSlice is built once at registration, not per call.
            methodProxies.put("getAllJobSnapshots", new ResultProxy(ParceledListSliceJBMR2.ctor.newInstance(new ArrayList<>())));
            methodProxies.put("getStartedJobs", new ResultProxy(new ArrayList<>()));
        }
    }

    @RequiresApi
    private static class Schedule extends MethodProxy {
        String schedulePrefix = "Job调试 schedule ";

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            // The JobInfo is located by type rather than position. If no JobInfo argument exists
            // or it is null, the call falls through to the default MethodProxy behaviour.
            int jobInfoIndex = BinderProxy.indexOfArgType(args, JobInfo.class);
            if (jobInfoIndex != -1) {
                JobInfo jobInfo = (JobInfo) args[jobInfoIndex];
                if (jobInfo != null) {
                    // The id returned by CJobScheduler replaces the job id and the service becomes
                    // JobStub in getHostPackageName(); the argument object itself is modified.
                    int r = CJobScheduler.getInstance().schedule(jobInfo);
                    jobInfo.getId();
                    jobInfo.getService();
                    // Redirect the job to JobStub under the assigned id
                    ref.android.app.job.JobInfo.jobId.set(jobInfo, r);
                    ref.android.app.job.JobInfo.service.set(jobInfo, new ComponentName(getHostPackageName(), JobStub.class.getName()));
                    // Returns false after the rewrite without setting a result, unlike the query
                    // handlers.
                    return false;
                }
            }
            return super.beforeInvoke(who, method, args);
        }
    }

    @RequiresApi
    private class Enqueue extends Schedule {
        String enqueuePrefix = "Job调试 enqueue ";

        /**
         * Rejects persisted jobs with IllegalArgumentException and a missing JobWorkItem with
         * NullPointerException before anything reaches CJobScheduler.
         */
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            JobInfo jobInfo = null;
            JobWorkItem item = null;
            int jobInfoIndex = BinderProxy.indexOfArgType(args, JobInfo.class);
            int jobWorkItemIndex = BinderProxy.indexOfArgType(args, JobWorkItem.class);
            if (jobInfoIndex != -1) {
                jobInfo = (JobInfo) args[jobInfoIndex];
            }
            if (jobWorkItemIndex != -1) {
                item = (JobWorkItem) args[jobWorkItemIndex];
            }

            if (jobInfo.isPersisted()) {
                throw new IllegalArgumentException("Can't enqueue work for persisted jobs");
            }
            if (item == null) {
                throw new NullPointerException("JobWorkItem is null");
            }

            // Only jobs whose service package passes isPackageVisible are registered and
            // redirected. Other jobs keep their JobInfo untouched, and the method still returns
            // false.
            if (isPackageVisible(jobInfo.getService().getPackageName())) {
                int r = CJobScheduler.getInstance().schedule(jobInfo);
                jobInfo.getId();
                jobInfo.getService();
                ref.android.app.job.JobInfo.jobId.set(jobInfo, r);
                ref.android.app.job.JobInfo.service.set(jobInfo, new ComponentName(getHostPackageName(), JobStub.class.getName()));
            }
            jobInfo.getId();
            return false;
        }
    }

    private static class Cancel extends MethodProxy {
        String cancelPrefix = "Job调试 cancel ";

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            int intParamIndex;
            // From U on, the id is the first Integer argument; before U it is taken from index 0.
            // The bounds and instanceof checks below leave a missing or non-integer argument
            // untouched.
            if (BuildCompat.isAtLeastU()) {
                intParamIndex = BinderProxy.indexOfArgType(args, Integer.class);
            } else {
                intParamIndex = 0;
            }
            if (intParamIndex != -1 && args != null && args.length > intParamIndex) {
                Object jobIdObj = args[intParamIndex];
                if (jobIdObj instanceof Integer) {
                    int jobId = (Integer) jobIdObj;
                    int r = CJobScheduler.getInstance().cancelJob(jobId);
                    new StringBuilder().append(cancelPrefix).append(jobId).append(" -> ").append(r);
                    // The id from CJobScheduler replaces the caller's id: if cancelJob maps 5 to
                    // r, cancel(5) continues as cancel(r).
                    args[intParamIndex] = r;
                }
            }

            return super.beforeInvoke(who, method, args);
        }
    }

    private static class CancelAll extends MethodProxy {
        String cancelAllPrefix = "Job调试 cancelAll ";

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            // Asks CJobScheduler to cancel the package's jobs, then lets the call continue with
            // its original arguments.
            CJobScheduler.getInstance().cancelAllForPackage();
            return super.beforeInvoke(who, method, args);
        }
    }

    private static class GetPendingJob extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            int intParamIndex;
            if (BuildCompat.isAtLeastU()) {
                intParamIndex = BinderProxy.indexOfArgType(args, Integer.class);
            } else {
                intParamIndex = 0;
            }
            // Answers from CJobScheduler only when an Integer id is present at the chosen index;
            // otherwise it defers to super.
            if (intParamIndex != -1 && args != null && args.length > intParamIndex && args[intParamIndex] instanceof Integer) {
                return setResult(CJobScheduler.getInstance().getPendingJob((Integer) args[intParamIndex]));
            }

            return super.beforeInvoke(who, method, args);
        }
    }

    private static class GetAllPendingJobs extends MethodProxy {

        @Override
        public boolean beforeInvoke(Object who, Method method, Object[] args) {
            // The list from CJobScheduler is returned as is, and a null list is passed through
            // unchanged.
            List<JobInfo> list = CJobScheduler.getInstance().getAllPendingJobs();
            if (list != null) {
                for (JobInfo jobInfo : list) {
                }
            }
            // Q and later expect the list wrapped in a ParceledListSlice; below Q the plain list
            // is the result.
            if (BuildCompat.isAtLeastQ()) {
                setResult(ParceledListSliceJBMR2.ctor.newInstance(list));
            } else {
                setResult(list);
            }
            // Returns true after storing the result, so the caller sees the CJobScheduler list
            // rather than the system's.
            return true;
        }
    }
}
