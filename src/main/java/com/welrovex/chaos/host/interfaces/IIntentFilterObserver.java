/*
 * Serves an intent-filtering observer over Binder. Code 1 reads an optional Intent, passes it to
 * filterIntent and writes back the result. Code 2 passes a strong binder to attachObserver. Code 3
 * returns what getBinder gives. Optional parcelables use the _Parcel layout, an int 1 marker
 * before the object or a lone int 0 for null, so the caller must write and read that layout too.
 */
package com.welrovex.chaos.host.interfaces;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IIntentFilterObserver extends IInterface {
    void attachObserver(IBinder iBinder);

    Intent filterIntent(Intent intent);

    IBinder getBinder();

    public static abstract class Stub extends Binder implements IIntentFilterObserver {

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes, 1 to 16777215, must carry this interface token.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.welrovex.chaos.host.interfaces.IIntentFilterObserver");
            }
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1:
                        // A 0 marker from the caller means filterIntent receives null.
                        Intent filteredIntent = filterIntent((Intent) _Parcel.readParcelable(data, Intent.CREATOR));
                        reply.writeNoException();
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the Intent
                        // as a return value. A null result is written as a lone 0.
                        _Parcel.writeParcelable(reply, filteredIntent, 1);
                        return true;
                    case 2:
                        attachObserver(data.readStrongBinder());
                        reply.writeNoException();
                        return true;
                    case 3:
                        IBinder observerBinder = getBinder();
                        reply.writeNoException();
                        // writeStrongBinder accepts null, and the caller then reads back null.
                        reply.writeStrongBinder(observerBinder);
                        return true;
                    default:
                        // Unknown codes fall through to Binder's own handling.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.welrovex.chaos.host.interfaces.IIntentFilterObserver");
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static abstract class Proxy implements IIntentFilterObserver {
            private IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

    }


    abstract class Default implements IIntentFilterObserver {


        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Helpers for the nullable-parcelable layout used by codes 1 and later. The marker int is
     * always present and the object follows only when it is 1.
     */
    class _Parcel {

        private static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            // Any nonzero marker is taken as present. With a 0 marker, nothing past the int is
            // read.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        private static void writeParcelable(Parcel parcel, Parcelable val, int flag) {
            if (val != null) {
                parcel.writeInt(1);
                val.writeToParcel(parcel, flag);
                return;
            }
            parcel.writeInt(0);
        }


    }
}
