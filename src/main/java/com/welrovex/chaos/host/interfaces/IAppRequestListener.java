/*
 * Receives request and response notifications over Binder. Transaction 1 reads one string and
 * passes it to onRequest, and transaction 2 does the same for onResponse. Each success is answered
 * with an empty no-exception reply.
 */
package com.welrovex.chaos.host.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppRequestListener extends IInterface {

    public static abstract class Stub extends Binder implements IAppRequestListener {


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 to 16777215 are the user call range. Only these must carry this interface
            // token; system codes skip the check.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.welrovex.chaos.host.interfaces.IAppRequestListener");
            }
            // INTERFACE_TRANSACTION is answered with the descriptor string, which clients compare
            // against their own.
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1:
                        onRequest(data.readString());
                        reply.writeNoException();
                        return true;
                    case 2:
                        onResponse(data.readString());
                        reply.writeNoException();
                        return true;
                    default:
                        // Other codes go to Binder, which handles its own system codes and returns
                        // false for the rest.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.welrovex.chaos.host.interfaces.IAppRequestListener");
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Keeps the remote binder and hands it out from asBinder. Being abstract, it does not
         * implement the two callbacks.
         */
        private static abstract class Proxy implements IAppRequestListener {
            private IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }


    /**
     * Not backed by any binder, so asBinder gives null.
     */
    abstract class Default implements IAppRequestListener {


        @Override
        public IBinder asBinder() {
            return null;
        }
    }


    void onRequest(String str);

    void onResponse(String str);

}
