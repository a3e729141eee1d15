package unnamed;

import android.app.job.JobInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder client for the host job scheduler. Transaction codes are 1 cancelAll, 2 schedule, 3
 * count, 4 cancelForPackage, 5 getJobInfo and 6 getAllJobs. The remote side must read arguments in
 * the same order and under the same code.
 */
public final class JobSchedulerProxy implements IJobScheduler {
    public IBinder remote;

    @Override
    public final void trimPendingJobs(int i) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.welrovex.chaos.host.ICJobScheduler");
            parcel.writeInt(i);
            remote.transact(1, parcel, obtain2, 0);
            // A remote failure is rethrown here, before any result is read.
            obtain2.readException();
        } finally {
            // Both parcels are recycled on every path, including when a call throws.
            obtain2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final JobInfo getPendingJob(int i, int i2, String str) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.welrovex.chaos.host.ICJobScheduler");
            // Arguments go on the wire as i, str, i2, not in parameter order.
            parcel.writeInt(i);
            parcel.writeString(str);
            parcel.writeInt(i2);
            remote.transact(5, parcel, obtain2, 0);
            obtain2.readException();
            return (JobInfo) ParcelHelper.readParcelable(obtain2, JobInfo.CREATOR);
        } finally {
            obtain2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final int saveJob(int i, String str, int i2, String str2, PersistableBundle persistableBundle) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.welrovex.chaos.host.ICJobScheduler");
            parcel.writeInt(i);
            parcel.writeString(str);
            parcel.writeInt(i2);
            parcel.writeString(str2);
            // A 1 or 0 flag precedes the bundle, so a null bundle survives the trip.
            if (persistableBundle != null) {
                parcel.writeInt(1);
                persistableBundle.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            remote.transact(2, parcel, obtain2, 0);
            obtain2.readException();
            return obtain2.readInt();
        } finally {
            obtain2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void cancelJobsForPackage(int i, String str) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.welrovex.chaos.host.ICJobScheduler");
            parcel.writeInt(i);
            parcel.writeString(str);
            remote.transact(4, parcel, obtain2, 0);
            obtain2.readException();
        } finally {
            obtain2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final int removeJob(int i, int i2, String str) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.welrovex.chaos.host.ICJobScheduler");
            // Same wire order as getJobInfo: i, str, then i2.
            parcel.writeInt(i);
            parcel.writeString(str);
            parcel.writeInt(i2);
            remote.transact(3, parcel, obtain2, 0);
            obtain2.readException();
            return obtain2.readInt();
        } finally {
            obtain2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public final List getPendingJobs(int i, String str) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.welrovex.chaos.host.ICJobScheduler");
            parcel.writeInt(i);
            parcel.writeString(str);
            remote.transact(6, parcel, obtain2, 0);
            obtain2.readException();
            return obtain2.createTypedArrayList(JobInfo.CREATOR);
        } finally {
            obtain2.recycle();
            parcel.recycle();
        }
    }
}
