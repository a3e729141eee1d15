/*
 * Serves a registry of named binders. Code 1 looks a name up through getService and writes the
 * binder back. Code 2 reads a name and then a binder and passes both to publishService. Code 3
 * reads a name for removeService. Each success answers with a no-exception reply before any
 * result. How names are stored or replaced is up to the implementing class.
 */
package com.welrovex.chaos.host.interfaces;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IServiceFetcher extends IInterface {
    IBinder getService(String name);

    void publishService(String name, IBinder service);

    void removeService(String name);

    public static abstract class Stub extends android.os.Binder implements IServiceFetcher {


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            // Only user call codes must carry this interface token; system codes skip the check.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.welrovex.chaos.host.interfaces.IServiceFetcher");
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.welrovex.chaos.host.interfaces.IServiceFetcher");
                    return true;
                }
                case 1: {
                    String _arg0;
                    _arg0 = data.readString();
                    android.os.IBinder _result = this.getService(_arg0);
                    reply.writeNoException();
                    // A null result from getService is written as null, and the caller reads back
                    // null.
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case 2: {
                    String _arg0;
                    _arg0 = data.readString();
                    android.os.IBinder _arg1;
                    // The name comes first and the binder second, so the caller must write them in
                    // that order.
                    _arg1 = data.readStrongBinder();
                    this.publishService(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    String _arg0;
                    _arg0 = data.readString();
                    this.removeService(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes other than the three calls and INTERFACE_TRANSACTION go to Binder.
            return super.onTransact(code, data, reply, flags);
        }


        @Override
        public android.os.IBinder asBinder() {
            return this;
        }


        /**
         * Holds only the remote binder for asBinder and, being abstract, implements none of the
         * three calls.
         */
        private static abstract class Proxy implements com.welrovex.chaos.host.interfaces.IServiceFetcher {
            private android.os.IBinder remote;


            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }


        }

    }

    abstract class Default implements IServiceFetcher {


        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }


}
