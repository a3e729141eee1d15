/*
 * Defines a Binder callback that delivers either a result Bundle or a status code with a message,
 * each tagged with a user string. Stub decodes incoming codes 1 and 2 into onResult and onStatus.
 * Proxy holds the remote IBinder. Default does nothing.
 */
package com.welrovex.chaos.host;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ICHostCredentialCallback extends IInterface {
    void onResult(String vUser, Bundle result);

    void onStatus(String vUser, int stateCode, String message);

    class _Parcel {
        private static Object readParcelable(
                Parcel parcel, Parcelable.Creator creator
        ) {
            // Reads the presence flag that precedes each Parcelable. A zero flag yields null, and
            // nothing more is read.
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }
    }

    abstract class Stub extends Binder implements ICHostCredentialCallback {
        public Stub() {
            // The descriptor is spelled out at each use rather than kept in a constant. All copies
            // in Stub must match, or asInterface, the token check and the descriptor reply
            // disagree.
            attachInterface(this, "com.welrovex.chaos.host.ICHostCredentialCallback");
        }

        public static ICHostCredentialCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface("com.welrovex.chaos.host.ICHostCredentialCallback");
            if (iIn == null || !(iIn instanceof ICHostCredentialCallback)) {
                return new Proxy(obj);
            }
            return (ICHostCredentialCallback) iIn;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.welrovex.chaos.host.ICHostCredentialCallback");
            }

            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("com.welrovex.chaos.host.ICHostCredentialCallback");
                return true;
            }

            // Code 1 reads the user string, then a flag and a Bundle. A zero flag passes null as
            // the result.
            if (code == 1) {
                onResult(
                        data.readString(),
                        (Bundle) _Parcel.readParcelable(data, Bundle.CREATOR)
                );
                reply.writeNoException();
                return true;
            }

            if (code == 2) {
                // Java evaluates arguments left to right, so the user string, the int state and
                // the message are read in that order. A sender must write them in the same order.
                onStatus(
                        data.readString(),
                        data.readInt(),
                        data.readString()
                );
                reply.writeNoException();
                return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICHostCredentialCallback {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onResult(String vUser, Bundle result) {

            }

            @Override
            public void onStatus(String vUser, int stateCode, String message) {

            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }

    /**
     * Every method is a no-op, and asBinder returns null.
     */
    class Default implements ICHostCredentialCallback {
        @Override
        public void onResult(String vUser, Bundle result) {

        }

        @Override
        public void onStatus(String vUser, int stateCode, String message) {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
