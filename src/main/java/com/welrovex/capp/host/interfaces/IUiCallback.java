/*
 * Defines a Binder IPC callback with one call, onAppOpened(String), in the usual AIDL layout. A
 * caller hands an IBinder to asInterface. That returns the local object when it lives in this
 * process, and otherwise wraps it in a Proxy. The Proxy writes the descriptor token and the string
 * into a parcel and transacts code 1. On the receiving side, Stub.onTransact checks the token,
 * reads the string and calls the implementation. A process-wide default implementation, which can
 * be set only once, takes the call when transact returns false.
 */
package com.welrovex.capp.host.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 远端接口的回调，通知APP已打开
 */
public interface IUiCallback extends IInterface {
    void onAppOpened(String name) throws RemoteException;

    abstract class Stub extends Binder implements IUiCallback {
        public static final String DESCRIPTOR = "com.welrovex.capp.host.interfaces.IUiCallback";
        
        public static final int TRANSACTION_onAppOpened = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IUiCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // queryLocalInterface finds the Stub attached in its constructor only for a binder in
            // this process, so same-process calls skip parcel marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IUiCallback) {
                return (IUiCallback) iin;
            }
            return new IUiCallback.Stub.Proxy(obj);
        }

        public static IUiCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is kept; a null argument or any later call
         * returns false and changes nothing.
         */
        public static boolean setDefaultImpl(IUiCallback impl) {
            if (Stub.Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    Stub.Proxy.sDefaultImpl = impl;
                    return true;
                }
            }
            return false;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks for the descriptor; any other unknown code falls through
            // to Binder's default handling.
            if (code != TRANSACTION_onAppOpened) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            } else {
                // The token written by Proxy must match DESCRIPTOR, and fields are read in the
                // order written: token, then string.
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                this.onAppOpened(_arg0);
                reply.writeNoException();
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IUiCallback {
            public IBinder mRemote;
            public static IUiCallback sDefaultImpl;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.welrovex.capp.host.interfaces.IUiCallback";
            }

            @Override
            public void onAppOpened(String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.welrovex.capp.host.interfaces.IUiCallback");
                    _data.writeString(pkg);
                    // Flags 0 makes the call wait for the reply; a false result means the remote
                    // did not handle the code, and then a set default implementation runs locally
                    // instead.
                    boolean _status = this.mRemote.transact(TRANSACTION_onAppOpened, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onAppOpened(pkg);
                        return;
                    }

                    // Rethrows any exception the remote side recorded in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * Empty implementation whose asBinder returns null.
     */
    class Default implements IUiCallback {

        @Override
        public void onAppOpened(String name) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
