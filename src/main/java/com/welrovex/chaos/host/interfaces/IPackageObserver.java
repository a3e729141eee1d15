/*
 * Receives package added and removed notifications over Binder. Codes 1 and 2 each read one
 * package name string and call onPackageAdded or onPackageRemoved, then write a no-exception
 * reply. INTERFACE_TRANSACTION returns the descriptor, and other codes go to Binder.
 */
package com.welrovex.chaos.host.interfaces;

import android.os.IInterface;
import android.os.Parcel;

public interface IPackageObserver extends IInterface {
    void onPackageAdded(String packageName);

    void onPackageRemoved(String packageName);

    public static abstract class Stub extends android.os.Binder implements IPackageObserver {

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            // FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION is 1 to 16777215. Only those codes
            // must carry this interface token.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.welrovex.chaos.host.interfaces.IPackageObserver");
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.welrovex.chaos.host.interfaces.IPackageObserver");
                    return true;
                }
                case 1: {
                    String _arg0;
                    _arg0 = data.readString();
                    this.onPackageAdded(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    String _arg0;
                    _arg0 = data.readString();
                    this.onPackageRemoved(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above, including any above 2, fall to Binder, which returns false
            // for codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }


        @Override
        public android.os.IBinder asBinder() {
            return this;
        }


        /**
         * Holds the remote binder for asBinder. Being abstract, it does not implement either
         * notification.
         */
        private static abstract class Proxy implements com.welrovex.chaos.host.interfaces.IPackageObserver {
            private android.os.IBinder remote;


            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }


        }

    }

    /**
     * Has no binder behind it, so asBinder returns null.
     */
    abstract class Default implements IPackageObserver {

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }


}
