/*
 * A binder interface in the AIDL layout: Stub answers transaction codes 1, 2 and 3 by calling
 * getService, publishService and removeService on the local object, and Proxy sends the same codes
 * for a remote binder. Each request carries the interface token, then the name, and then the
 * service binder for publish only. Each reply carries an exception header and, for getService, a
 * binder. Stub and Proxy must keep these codes and field orders in step.
 */
package com.welrovex.chaos.host;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Hands out the host services' binders by name (ServiceProvider returns it under "chaos.service.fetcher"). */
public interface ICServiceFetcher extends IInterface {
    /**
     * Proxy writes this as the interface token and Stub checks it with enforceInterface, so both
     * ends must agree on it.
     */
    String DESCRIPTOR = "com.welrovex.chaos.host.ICServiceFetcher";

    IBinder getService(String name) throws RemoteException;

    void publishService(String name, IBinder service) throws RemoteException;

    void removeService(String name) throws RemoteException;

    abstract class Stub extends Binder implements ICServiceFetcher {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICServiceFetcher asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process queryLocalInterface returns the Stub itself, so calls skip
            // parceling; otherwise a Proxy wraps the binder.
            return local instanceof ICServiceFetcher ? (ICServiceFetcher) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION lets a caller ask for the descriptor without sending an
                // interface token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder b = getService(data.readString());
                    reply.writeNoException();
                    reply.writeStrongBinder(b);
                    return true;
                }
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    publishService(data.readString(), data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    removeService(data.readString());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICServiceFetcher {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * All three calls share this: the caller gets the reply and must recycle it. If an
             * exception is thrown, the reply is recycled here, and data is recycled in finally in
             * every case.
             */
            private Parcel call(int code, String name, IBinder service, boolean withBinder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    if (withBinder) data.writeStrongBinder(service);
                    remote.transact(code, data, reply, 0);
                    // Rethrows any exception the remote side reported in the reply header.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public IBinder getService(String name) throws RemoteException {
                Parcel reply = call(1, name, null, false);
                try {
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void publishService(String name, IBinder service) throws RemoteException {
                // Publish and remove read nothing after the exception header, so the reply is
                // recycled at once.
                call(2, name, service, true).recycle();
            }

            @Override
            public void removeService(String name) throws RemoteException {
                call(3, name, null, false).recycle();
            }
        }
    }
}
