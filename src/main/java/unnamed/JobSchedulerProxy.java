/*
 * Forwards job-scheduler calls to a remote Binder. Each method takes a request and a reply Parcel
 * from the pool and writes the interface token, then its arguments. It transacts under a fixed
 * code, rethrows any remote exception through readException, and then decodes the reply. The
 * remote field must be set before any call. Both Parcels are recycled in finally, whether the call
 * returns or throws.
 */
package unnamed;

import android.app.job.JobInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder client for the host job scheduler. Transaction codes are 1 trimPendingJobs, 2 saveJob, 3
 * removeJob, 4 cancelJobsForPackage, 5 getPendingJob and 6 getPendingJobs. The remote side must read arguments in
 * the same order and under the same code.
 */
public final class JobSchedulerProxy implements IJobScheduler {
    /**
     * Target of every transaction and the value asBinder returns; while it is null, any call fails
     * with a NullPointerException.
     */
    public IBinder remote;

    @Override
    public final void trimPendingJobs(int userId) throws RemoteException {
        Parcel data = Parcel.obtain();
        // Both Parcels come from a shared pool, so the finally block recycles them even when
        // transact throws RemoteException.
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICJobScheduler");
            data.writeInt(userId);
            // The last argument, flags 0, makes this a blocking two-way call, so the reply is
            // filled before transact returns.
            remote.transact(1, data, reply, 0);
            // If the remote side wrote an exception header, it is rethrown here; on success this
            // consumes the header, so any result read afterwards starts at the right position.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final JobInfo getPendingJob(int userId, int jobId, String pkgName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICJobScheduler");
            // Arguments go on the wire as userId, pkgName, jobId, not in parameter order.
            data.writeInt(userId);
            data.writeString(pkgName);
            data.writeInt(jobId);
            remote.transact(5, data, reply, 0);
            reply.readException();
            // The JobInfo is decoded from the reply with JobInfo's CREATOR through ParcelHelper,
            // after the exception header has been consumed.
            return (JobInfo) ParcelHelper.readParcelable(reply, JobInfo.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final int saveJob(int userId, String pkgName, int oriJobId, String className, PersistableBundle extras) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICJobScheduler");
            data.writeInt(userId);
            data.writeString(pkgName);
            data.writeInt(oriJobId);
            data.writeString(className);
            // A presence flag comes first: 1 followed by the bundle's contents, or 0 alone for a
            // null bundle, so the remote side knows whether to read a bundle.
            if (extras != null) {
                data.writeInt(1);
                extras.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(2, data, reply, 0);
            reply.readException();
            // The int the remote side returns for the save; this proxy does not interpret it.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void cancelJobsForPackage(int userId, String pkgName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICJobScheduler");
            data.writeInt(userId);
            data.writeString(pkgName);
            remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final int removeJob(int userId, int oriJobId, String pkgName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICJobScheduler");
            // Same wire order as getPendingJob: userId, pkgName, then oriJobId.
            data.writeInt(userId);
            data.writeString(pkgName);
            data.writeInt(oriJobId);
            remote.transact(3, data, reply, 0);
            reply.readException();
            // As in saveJob, the int reply is passed back unchanged.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final List getPendingJobs(int userId, String pkgName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICJobScheduler");
            data.writeInt(userId);
            data.writeString(pkgName);
            remote.transact(6, data, reply, 0);
            reply.readException();
            // Reads a count followed by that many JobInfo entries; a negative count gives null
            // rather than an empty list.
            return reply.createTypedArrayList(JobInfo.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
