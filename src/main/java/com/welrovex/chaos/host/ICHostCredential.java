/*
 * Declares a Binder interface through which a caller asks whether a credential exists for a user
 * name, or requests one and passes an ICHostCredentialCallback for the reply. Stub.onTransact
 * decodes code 1 into requestCredential and code 2 into hasCredential, and writes each boolean
 * reply as an int. Default answers false to both.
 */
package com.welrovex.chaos.host;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ICHostCredential extends IInterface {
    boolean hasCredential(String vUser);

    boolean requestCredential(
            String vUser, Bundle extras, ICHostCredentialCallback callback
    );

    abstract class Stub extends Binder implements ICHostCredential {
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only call-range codes are checked against this token, and a caller must write the
            // same string first.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.welrovex.chaos.host.ICHostCredential");
            }

            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("com.welrovex.chaos.host.ICHostCredential");
                return true;
            }

            if (code == 1) {
                // Reads the user name, then the Bundle behind its presence marker, then the
                // callback binder. A caller must write these in the same order. The binder comes
                // back as a local Stub or a Proxy via ICHostCredentialCallback.Stub.asInterface.
                boolean result = requestCredential(
                        data.readString(),
                        (Bundle) _Parcel.readParcelable(data, Bundle.CREATOR),
                        ICHostCredentialCallback.Stub.asInterface(data.readStrongBinder())
                );
                reply.writeNoException();
                // Booleans travel as ints, 1 for true and 0 for false.
                reply.writeInt(result ? 1 : 0);
                return true;
            }

            if (code == 2) {
                boolean result = hasCredential(data.readString());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ICHostCredential {
            private IBinder remote;

            @Override
            public boolean hasCredential(String vUser) {
                return false;
            }

            @Override
            public boolean requestCredential(String vUser, Bundle extras, ICHostCredentialCallback callback) {
                return false;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }

    class Default implements ICHostCredential {
        @Override
        public boolean hasCredential(String vUser) {
            return false;
        }

        @Override
        public boolean requestCredential(String vUser, Bundle extras, ICHostCredentialCallback callback) {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Returns null when the marker int is 0; otherwise it builds the object with the given
     * creator.
     */
    class _Parcel {
        private static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }
    }
}
