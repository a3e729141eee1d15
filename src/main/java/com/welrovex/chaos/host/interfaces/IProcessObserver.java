/*
 * Receives process start and death notifications over Binder. Codes 1 and 2 each read two strings,
 * a process name and then a package name, and call onProcessStarted or onProcessDied. The caller
 * must write the strings in that same order.
 */
package com.welrovex.chaos.host.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IProcessObserver extends IInterface {

    void onProcessStarted(String processName,String packageName);
    void onProcessDied(String processName,String packageName);

    public static abstract class Stub extends Binder implements IProcessObserver {


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes, 1 to 16777215, must carry this interface token.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.welrovex.chaos.host.interfaces.IProcessObserver");
            }
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1:
                        // Java evaluates arguments left to right, so the first string read becomes
                        // processName and the second packageName.
                        onProcessStarted(data.readString(),data.readString());
                        reply.writeNoException();
                        return true;
                    case 2:
                        onProcessDied(data.readString(),data.readString());
                        reply.writeNoException();
                        return true;
                    default:
                        // Other codes go to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.welrovex.chaos.host.interfaces.IProcessObserver");
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        /**
         * Returns the remote binder from asBinder and, being abstract, implements neither
         * callback.
         */
        private static abstract class Proxy implements IProcessObserver {
            private IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }


    abstract class Default implements IProcessObserver {

        @Override
        public IBinder asBinder() {
            return null;
        }
    }


}
