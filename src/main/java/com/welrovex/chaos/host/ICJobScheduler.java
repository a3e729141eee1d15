/*
 * Defines a Binder contract for scheduling, cancelling and querying jobs. Stub decodes incoming
 * codes into its abstract methods, and Proxy encodes calls for a remote IBinder. Default returns
 * zero or null, or does nothing. Stub and Proxy share DESCRIPTOR and the code constants kept in
 * Stub, and they use the _Parcel helpers that put an int presence flag before each Parcelable.
 * Each marshalled call writes the interface token, then its arguments in declaration order. The
 * serving side reads them in that order, writes a status, and then writes any result.
 */
package com.welrovex.chaos.host;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder contract for job calls. With FIRST_CALL_TRANSACTION being 1, the codes are: 1 cancelJob,
 * 2 scheduleJobWithExtras, 3 removeJob, 4 cancelJobByTag, 5 getPendingJob, 6 getAllPendingJobs, 7
 * enqueueWork, 8 scheduleJob, 9 cancelAllForUser, 10 cancelAll.
 */
public interface ICJobScheduler extends IInterface {
    /**
     * The JobInfo comes back behind a presence flag, so a null result on the serving side reaches
     * the caller as null.
     */
    JobInfo getPendingJob(int userId, String packageName, int jobId) throws RemoteException;

    /**
     * The JobInfo list travels as a count followed by flagged elements. A null list is sent as -1
     * and arrives as null, while an empty list sends 0 and stays empty.
     */
    List getAllPendingJobs(int userId, String packageName) throws RemoteException;

    /**
     * Only the job id travels. No user or package goes with it.
     */
    void cancelJob(int jobId) throws RemoteException;

    void cancelJobByTag(int userId, String tag) throws RemoteException;

    /** Wire order is int, string, int, string, then a presence-flagged bundle. */
    int scheduleJobWithExtras(int uid, String packageName, int jobId, String serviceName, PersistableBundle extras) throws RemoteException;

    /** Wire order is int, string, int. */
    int removeJob(int uid, String packageName, int jobId) throws RemoteException;

    /**
     * Sent as code 7, which has no named constant. It carries two flagged objects and returns an
     * int.
     */
    int enqueueWork(JobInfo job, JobWorkItem work);

    abstract class Stub extends Binder implements ICJobScheduler {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registering under DESCRIPTOR lets asInterface return this object directly to callers
            // in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICJobScheduler asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A same-process Binder yields its attached interface here. Any other IBinder is
            // wrapped in a Proxy, and a null IBinder gives null.
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (iIn == null || !(iIn instanceof ICJobScheduler)) {
                return new Proxy(obj);
            }
            return (ICJobScheduler) iIn;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the application call range carry a token. INTERFACE_TRANSACTION and
            // other system codes skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }

            // Each branch must read exactly what the matching sender writes. One read too many or
            // too few shifts every later value in the Parcel. The status is written before any
            // result.
            if (code == TRANSACTION_cancelJob) {
                cancelJob(data.readInt());
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_cancelJobByTag) {
                cancelJobByTag(data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_scheduleJob) {
                // Reads one flagged JobInfo. Nothing is returned beyond the status.
                scheduleJob((JobInfo) _Parcel.readParcelable(data, JobInfo.CREATOR));
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_scheduleJobWithExtras) {
                // Java evaluates arguments left to right, so this expression reads int, string,
                // int, string and then a flagged bundle, exactly as Proxy writes them. Null extras
                // arrive as flag 0 and are passed on as null.
                int result = scheduleJobWithExtras(data.readInt(), data.readString(), data.readInt(), data.readString(), (PersistableBundle) _Parcel.readParcelable(data, PersistableBundle.CREATOR));
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            } else if (code == TRANSACTION_removeJob) {
                int result = removeJob(data.readInt(), data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            } else if (code == 7) {
                int result = enqueueWork((JobInfo) _Parcel.readParcelable(data, JobInfo.CREATOR), (JobWorkItem) _Parcel.readParcelable(data, JobWorkItem.CREATOR));
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            } else if (code == TRANSACTION_cancelAll) {
                // No arguments are read for cancelAll.
                cancelAll();
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_cancelAllForUser) {
                cancelAllForUser(data.readInt());
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_getPendingJob) {
                JobInfo result = getPendingJob(data.readInt(),
                        data.readString(),
                        data.readInt());
                reply.writeNoException();
                // Flag 1 marks a return value. A missing job writes a single 0, which Proxy reads
                // back as null.
                _Parcel.writeParcelable(reply, result, 1);
                return true;
            } else if (code == TRANSACTION_getAllPendingJobs) {
                List result = getAllPendingJobs(
                        data.readInt(),
                        data.readString());
                reply.writeNoException();
                // For two jobs the reply holds 2, then 1 and the first job, then 1 and the second.
                // A null list writes only -1.
                _Parcel.writeTypedList(reply, result, 1);
                return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Each marshalled call obtains two Parcels and recycles them in finally, so they are
         * released even when transact or readException throws.
         */
        private static class Proxy implements ICJobScheduler {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public JobInfo getPendingJob(int uId, String packageName, int jobId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uId);
                    data.writeString(packageName);
                    data.writeInt(jobId);
                    remote.transact(TRANSACTION_getPendingJob, data, reply, 0);
                    // Reads the status written by writeNoException and rethrows any reported
                    // exception before the result is read.
                    reply.readException();
                    return (JobInfo) _Parcel.readParcelable(reply, JobInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getAllPendingJobs(int uId, String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uId);
                    data.writeString(packageName);
                    remote.transact(TRANSACTION_getAllPendingJobs, data, reply, 0);
                    reply.readException();
                    // createTypedArrayList reads the count and per-element flags written by
                    // writeTypedList and builds a new list. A count of -1 makes it return null.
                    return reply.createTypedArrayList(JobInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancelJob(int jobId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(jobId);
                    remote.transact(TRANSACTION_cancelJob, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancelJobByTag(int uId, String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uId);
                    data.writeString(tag);
                    remote.transact(TRANSACTION_cancelJobByTag, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int scheduleJobWithExtras(int uid, String packageName, int jobId, String serviceName, PersistableBundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeString(packageName);
                    data.writeInt(jobId);
                    data.writeString(serviceName);
                    // Flag 0 is used because extras are an argument, not a return value. Null
                    // extras write only the 0 flag.
                    _Parcel.writeParcelable(data, extras, 0);
                    remote.transact(TRANSACTION_scheduleJobWithExtras, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int removeJob(int uid, String packageName, int jobId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeString(packageName);
                    data.writeInt(jobId);
                    remote.transact(TRANSACTION_removeJob, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int enqueueWork(JobInfo job, JobWorkItem work) {
                return 0;
            }

            @Override
            public void scheduleJob(JobInfo job) {

            }

            @Override
            public void cancelAll() {

            }

            @Override
            public void cancelAllForUser(int uId) {

            }
        }

        /**
         * Token checked on each call code. Stub is also registered under it for local lookup.
         */
        private static final String DESCRIPTOR = "com.welrovex.chaos.host.ICJobScheduler";
        /**
         * Codes follow from FIRST_CALL_TRANSACTION, so cancelJob is 1 and cancelAll is 10. Any
         * changed value must change on both ends, or calls reach the wrong branch.
         */
        private static final int TRANSACTION_cancelJob = FIRST_CALL_TRANSACTION + 0;
        private static final int TRANSACTION_scheduleJobWithExtras = FIRST_CALL_TRANSACTION + 1;
        private static final int TRANSACTION_removeJob = FIRST_CALL_TRANSACTION + 2;
        private static final int TRANSACTION_cancelJobByTag = FIRST_CALL_TRANSACTION + 3;
        private static final int TRANSACTION_getPendingJob = FIRST_CALL_TRANSACTION + 4;
        private static final int TRANSACTION_getAllPendingJobs = FIRST_CALL_TRANSACTION + 5;
        private static final int TRANSACTION_scheduleJob = FIRST_CALL_TRANSACTION + 7;
        private static final int TRANSACTION_cancelAllForUser = FIRST_CALL_TRANSACTION + 8;
        private static final int TRANSACTION_cancelAll = FIRST_CALL_TRANSACTION + 9;
    }

    /**
     * Java allows private access anywhere within one top-level type, so Stub and Proxy can call
     * these private helpers.
     */
    class _Parcel {
        private static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }

        private static void writeTypedList(Parcel parcel, List list, int flags) {
            if (list == null) {
                // -1 tells a null list apart from an empty one, which writes count 0.
                parcel.writeInt(-1);
            } else {
                int size = list.size();
                parcel.writeInt(size);
                for (int i = 0; i < size; ++i) {
                    _Parcel.writeParcelable(parcel, (Parcelable) list.get(i), flags);
                }
            }
        }

        private static void writeParcelable(Parcel parcel, Parcelable parcelable, int n) {
            // The flag precedes the object so the reader knows whether to call the creator.
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, n);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    void scheduleJob(JobInfo job);

    void cancelAll();

    void cancelAllForUser(int uId);

    /**
     * Answers every call with zero or null, or does nothing. Its asBinder returns null.
     */
    class Default implements ICJobScheduler {
        @Override
        public void scheduleJob(JobInfo job) {

        }

        @Override
        public int enqueueWork(JobInfo job, JobWorkItem work) {
            return 0;
        }

        @Override
        public int scheduleJobWithExtras(int uid, String packageName, int jobId, String serviceName, PersistableBundle extras) {
            return 0;
        }

        @Override
        public void cancelAll() {

        }

        @Override
        public void cancelAllForUser(int uId) {

        }

        @Override
        public void cancelJob(int jobId) {

        }

        @Override
        public void cancelJobByTag(int uId, String tag) {

        }

        @Override
        public JobInfo getPendingJob(int userId, String packageName, int jobId) {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public int removeJob(int uid, String packageName, int jobId) {
            return 0;
        }

        @Override
        public List getAllPendingJobs(int userId, String packageName) {
            return null;
        }
    }
}
