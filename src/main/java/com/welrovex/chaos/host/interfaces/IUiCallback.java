/*
 * Passes a single string message to onMessage over Binder as code 1, replying with no exception.
 * INTERFACE_TRANSACTION returns the descriptor, and every other code goes to Binder.
 */
package com.welrovex.chaos.host.interfaces;

import android.os.IInterface;
import android.os.Parcel;

public interface IUiCallback extends IInterface {
    void onMessage(String message);

    public static abstract class Stub extends android.os.Binder implements IUiCallback {


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            // Only codes 1 to 16777215 must carry this interface token.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.welrovex.chaos.host.interfaces.IUiCallback");
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.welrovex.chaos.host.interfaces.IUiCallback");
                    return true;
                }
                case 1: {
                    String _arg0;
                    _arg0 = data.readString();
                    // The message may be null if the caller wrote a null string.
                    this.onMessage(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }


        @Override
        public android.os.IBinder asBinder() {
            return this;
        }


        /**
         * Keeps the remote binder for asBinder and leaves onMessage unimplemented.
         */
        private static abstract class Proxy implements com.welrovex.chaos.host.interfaces.IUiCallback {
            private android.os.IBinder remote;


            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }


        }

    }

    /**
     * Has no binder, so asBinder returns null.
     */
    abstract class Default implements IUiCallback {


        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }


}
