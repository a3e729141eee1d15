package com.welrovex.chaos.host;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.content.ComponentName;

/**
 * Binder contract of the engine's service stubs: a clone's service bound through a stub answers getIntf with the binder the clone's own service returned from onBind, and getComponent with that service's component.
 * Stub is the receiving side (to be subclassed), Proxy the sending side for a binder in another
 * process, Default a fallback that does nothing. Stub and Proxy read and write the arguments by
 * position: a change to a signature goes into the interface, Stub.onTransact and Proxy together.
 */
public interface IServiceProxy extends IInterface {

    IBinder getIntf() throws RemoteException;

    ComponentName getComponent() throws RemoteException;

    abstract class Stub extends Binder implements IServiceProxy {
        static final String DESCRIPTOR = "com.welrovex.chaos.host.IServiceProxy";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IServiceProxy asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IServiceProxy) {
                return (IServiceProxy) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getIntf: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder _result = this.getIntf();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_getComponent: {
                    data.enforceInterface(DESCRIPTOR);
                    ComponentName _result = this.getComponent();
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IServiceProxy {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public IBinder getIntf() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getIntf, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ComponentName getComponent() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ComponentName _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getComponent, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }

        static final int TRANSACTION_getIntf = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getComponent = FIRST_CALL_TRANSACTION + 1;
    }

    class Default implements IServiceProxy {
        @Override
        public IBinder getIntf() {
            return null;
        }

        @Override
        public ComponentName getComponent() {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
