/*
 * Defines a Binder contract for download calls and both of its ends. Stub runs in the serving
 * process and routes each incoming code to its own abstract methods. Proxy turns calls on a remote
 * IBinder into transactions. Default returns null or zero, or does nothing. Both ends must write
 * and read each call's values in the same order, because a Parcel carries no field names. Each
 * Parcelable travels behind an int flag, non-zero when an object follows.
 */
package com.welrovex.chaos.host;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.welrovex.chaos.parcel.CDownloadRequest;

import java.util.ArrayList;
import java.util.List;

public interface ICDownloadManager extends IInterface {
    Intent createDownloadIntent(Intent intent, ComponentName realComponent);

    IBinder getProxyBinder(IBinder binderItem) throws RemoteException;

    /**
     * Over Binder this is code 1. Only the int is sent. The serving side fills a fresh empty list,
     * and that list comes back after the int result, so the caller's list contents never travel.
     */
    int queryDownloads(int i, List<CDownloadRequest> list) throws RemoteException;

    abstract class Stub extends Binder implements ICDownloadManager {
        /**
         * Written before every call's arguments and checked by onTransact. Both ends must use the
         * identical string, or enforceInterface throws.
         */
        private static final String DESCRIPTOR = "com.welrovex.chaos.host.ICDownloadManager";

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Registering under DESCRIPTOR lets asInterface hand this object straight back to callers
         * in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICDownloadManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local Binder returns its attached interface here, so calls in the same process
            // skip marshalling. Any other IBinder is wrapped in a Proxy.
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (iIn == null || !(iIn instanceof ICDownloadManager)) {
                return new Proxy(obj);
            }
            return (ICDownloadManager) iIn;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only application call codes carry an interface token. System codes such as
            // INTERFACE_TRANSACTION skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }

            // Codes are matched here as literals. Since FIRST_CALL_TRANSACTION is 1, codes 1, 2
            // and 5 equal the Stub constants that Proxy sends.
            if (code == 1) {
                int userId = data.readInt();
                List<CDownloadRequest> resultData = new ArrayList<>();
                int result = queryDownloads(userId, resultData);
                reply.writeNoException();
                reply.writeInt(result);
                // Flag 1 marks a return value. For two requests the reply holds 2, then 1 and the
                // first request, then 1 and the second; Proxy's readTypedList reads that same
                // shape.
                _Parcel.writeTypedList(reply, resultData, 1);
                return true;
            }

            if (code == 2) {
                enqueueDownload((CDownloadRequest) _Parcel.readParcelable(data, CDownloadRequest.CREATOR));
                reply.writeNoException();
                return true;
            }

            if (code == 3) {
                // Java evaluates arguments left to right, so the Intent is read before the
                // ComponentName, each behind its own presence flag.
                Intent result = createDownloadIntent((Intent) _Parcel.readParcelable(data, Intent.CREATOR), (ComponentName) _Parcel.readParcelable(data, ComponentName.CREATOR));
                reply.writeNoException();
                _Parcel.writeParcelable(reply, result, 1);
                return true;
            }

            if (code == 4) {
                String contentRange = data.readString();
                cancelTask(contentRange);
                return true;
            }

            if (code == 5) {
                IBinder result = getProxyBinder(data.readStrongBinder());
                reply.writeNoException();
                reply.writeStrongBinder(result);
                return true;
            }


            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Each marshalled call obtains two Parcels and recycles them in finally, so they go back
         * even when transact or readException throws.
         */
        private static class Proxy implements ICDownloadManager {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int queryDownloads(int userId, List<CDownloadRequest> resultData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    remote.transact(Stub.TRANSACTION_queryDownloads, data, reply, 0);
                    // Reads the status that onTransact writes first and rethrows any exception
                    // reported there, before the result is read.
                    reply.readException();
                    int _result = reply.readInt();
                    reply.readTypedList(resultData, CDownloadRequest.CREATOR);
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void enqueueDownload(CDownloadRequest request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeParcelable(data, request, 0);
                    remote.transact(Stub.TRANSACTION_enqueueDownload, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Intent createDownloadIntent(Intent intent, ComponentName realComponent) {
                return null;
            }

            @Override
            public void cancelTask(String contentRange) {

            }

            @Override
            public IBinder getProxyBinder(IBinder binderItem) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(binderItem);
                    remote.transact(Stub.TRANSACTION_getProxyBinder, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Proxy sends only codes 1, 2 and 5. Codes 3 and 4 have no constant and appear only as
         * literals in onTransact.
         */
        static final int TRANSACTION_queryDownloads = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_enqueueDownload = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getProxyBinder = FIRST_CALL_TRANSACTION + 4;
    }

    class _Parcel {
        private static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            // A zero flag means null was written. Any other value means an object follows and is
            // built by the creator.
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }

        private static void writeTypedList(Parcel parcel, List list, int flags) {
            if (list == null) {
                // A null list is written as -1, so it can be told apart from an empty list, which
                // writes 0.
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
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, n);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    void cancelTask(String contentRange);

    void enqueueDownload(CDownloadRequest request) throws RemoteException;

    /**
     * Answers every call with null, zero or nothing. Its asBinder returns null.
     */
    class Default implements ICDownloadManager {
        @Override
        public int queryDownloads(int userId, List<CDownloadRequest> resultData) {
            return 0;
        }

        @Override
        public void enqueueDownload(CDownloadRequest request) {

        }


        @Override
        public Intent createDownloadIntent(Intent intent, ComponentName realComponent) {
            return null;
        }

        @Override
        public void cancelTask(String contentRange) {

        }

        @Override
        public IBinder getProxyBinder(IBinder binderItem) {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
