/*
 * Stands between a bound job service and the real job callback. As a ServiceConnection it starts
 * the job once the service is bound. As an IJobCallback it forwards each callback to
 * mRealCallback, replacing the incoming job ID with mRealJobId. Jobs end in one of two ways.
 * finishAndRelease reports the job finished without reschedule and removes this proxy from the
 * stub. stopAndRelease asks the bound service to stop and also removes the proxy. A null service,
 * a failed start, a disconnect, an abandoned job or an empty work queue each lead to
 * finishAndRelease.
 */
package unnamed;

import android.app.Notification;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.stub.JobStub;

public final class JobServiceProxy extends IJobCallback.Stub implements ServiceConnection
{
    /**
     * Assigned on connect and cleared on disconnect; stopAndRelease calls stopJob only while this
     * is non-null.
     */
    public IJobService mJobService;
    public final JobParameters mParameters;
    public final IJobCallback mRealCallback;
    /**
     * Sent in place of every jobId argument; the IDs passed into the forwarding methods are
     * ignored.
     */
    public final int mRealJobId;
    /**
     * Set only by stopAndRelease and read only by toString.
     */
    public boolean mCanceled;
    public final JobStub stub;

    public JobServiceProxy(JobStub stub, int realJobId, IJobCallback callback, JobParameters parameters)
    {
        this.stub = stub;
        this.mRealJobId = realJobId;
        this.mRealCallback = callback;
        this.mParameters = parameters;
    }

    @Override
    public final void acknowledgeGetTransferredDownloadBytesMessage(int jobId, int messageId, long t)
        throws RemoteException
    {
        this.mRealCallback.acknowledgeGetTransferredDownloadBytesMessage(this.mRealJobId, messageId, t);
    }

    @Override
    public final void acknowledgeGetTransferredUploadBytesMessage(int jobId, int messageId, long t)
        throws RemoteException
    {
        this.mRealCallback.acknowledgeGetTransferredUploadBytesMessage(this.mRealJobId, messageId, t);
    }


    @Override
    public final void acknowledgeStartMessage(int jobId, boolean value)
        throws RemoteException
    {
        this.mRealCallback.acknowledgeStartMessage(this.mRealJobId, value);
    }

    @Override
    public final void acknowledgeStopMessage(int jobId, boolean value)
        throws RemoteException
    {
        new StringBuilder().append(jobId).append(",reschedule");
        this.mRealCallback.acknowledgeStopMessage(this.mRealJobId, value);
    }

    @Override
    public final boolean completeWork(int jobId, int msgId)
    {
        // Any exception from the real callback is reported as false instead of propagating.
        try
        {
            boolean value = this.mRealCallback.completeWork(this.mRealJobId, msgId);
            return value;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    @Override
    public final JobWorkItem dequeueWork(int jobId)
        throws RemoteException
    {
        JobWorkItem jobWorkitem;
        try
        {
            jobWorkitem = this.mRealCallback.dequeueWork(this.mRealJobId);
            // A null item means there is no more work, so the job is finished and the proxy
            // released before null is returned.
            if (jobWorkitem == null)
            {
                finishAndRelease();
                return null;
            }
            return jobWorkitem;
        }
        catch (Throwable e) {
            // The proxy is released even when the call fails, and the original throwable is then
            // rethrown to the caller.
            finishAndRelease();
            throw e;
        }

    }


    @Override
    public final void handleAbandonedJob(int jobId)
    {
        finishAndRelease();
    }

    @Override
    public final void handleAbandonedJobAsync(int jobId) {
        finishAndRelease();
    }


    @Override
    public final void jobFinished(int jobId, boolean value)
        throws RemoteException
    {
        new StringBuilder().append(jobId).append(",reschedule");
        this.mRealCallback.jobFinished(this.mRealJobId, value);
    }

    public final void finishAndRelease() {
        JobStub jobstub = this.stub;
        try {
            // Reports the job finished with reschedule false. removeProxy runs whether or not this
            // call throws, and a throwable is printed rather than propagated.
            mRealCallback.jobFinished(mRealJobId, false);
        } catch (Throwable throwable) {
            try {
                throwable.printStackTrace();
            } finally {
                jobstub.removeProxy(this);
            }
            return;
        }
        jobstub.removeProxy(this);
    }



    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        String packageName = name.getPackageName();
        // Services of the host package hand out a wrapper binder; unwrap it first.
        if (CRuntime.hostPackageName.equals(packageName) && binder != null) {
            try {
                binder = ServiceProxyFactory.asInterface(binder).getIntf();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        mJobService = IJobService.Stub.asInterface(binder);
        // Without a service the job cannot start, so it is stopped and finished right away.
        if (mJobService == null) {
            stopAndRelease();
            finishAndRelease();
        } else {
            try {
                mJobService.startJob(mParameters);
            } catch (RemoteException e) {
                // A failed start finishes the job without reschedule and releases the proxy.
                finishAndRelease();
                stub.removeProxy(this);
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        mJobService = null;

        // Stop and finish both run on disconnect; an exception from either is printed rather than
        // propagated.
        try {
            stopAndRelease();
            finishAndRelease();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void setNotification(int jobId, int notificationId, Notification notification, int jobEndNotificationPolicy) {
    }

    @Override
    public final String toString() {
        return "JobServiceProxy{, mRealJobId=" + mRealJobId + "mCanceled=" + mCanceled + ", mJobService=" + mJobService
                + ", mParameters=" + mParameters + ", mRealCallback=" + mRealCallback + "}";
    }

    @Override
    public final void updateEstimatedNetworkBytes(int jobId, JobWorkItem jobworkitem, long l, long l1) {
        // Failures to forward the byte estimate are printed and swallowed, so the job keeps
        // running.
        try {
            IJobCallback callback = this.mRealCallback;
            int realJobId = mRealJobId;
            callback.updateEstimatedNetworkBytes(realJobId, jobworkitem, l, l1);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void updateTransferredNetworkBytes(int jobId, JobWorkItem jobworkitem, long l, long l1) {
        // Handled the same way as the estimate update: errors are printed and never reach the job.
        try {
            IJobCallback callback = this.mRealCallback;
            int realJobId = mRealJobId;
            callback.updateTransferredNetworkBytes(realJobId, jobworkitem, l, l1);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Any throwable raised during dispatch is swallowed, and the transaction is reported as
        // handled.
        try {
            return super.onTransact(code, data, reply, flags);
        } catch (Throwable e) {
            return true;
        }
    }

    public final void stopAndRelease() {
        if (!mCanceled) {
            mCanceled = true;
        }

        IJobService service = mJobService;
        if (service != null) {
            try {
                service.stopJob(mParameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The proxy is removed even when no service was bound or stopJob failed.
        this.stub.removeProxy(this);
    }
}
