package com.welrovex.chaos.host;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Binder contract of the host's persistent storage service (plug.service.persistent_storage): one block of bytes that survives a clone's data wipe.
 * Stub is the receiving side (to be subclassed), Proxy the sending side for a binder in another
 * process, Default a fallback that does nothing. Stub and Proxy read and write the arguments by
 * position: a change to a signature goes into the interface, Stub.onTransact and Proxy together.
 */
public interface ICPersistentStorage extends IInterface {

    int getLength() throws RemoteException;

    void setEnabled(boolean enabled) throws RemoteException;

    long getTimestamp() throws RemoteException;

    boolean isReady() throws RemoteException;

    void clear() throws RemoteException;

    byte[] read() throws RemoteException;

    int write(byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements ICPersistentStorage {
        static final String DESCRIPTOR = "com.welrovex.chaos.host.ICPersistentStorage";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICPersistentStorage asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICPersistentStorage) {
                return (ICPersistentStorage) iin;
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
                case TRANSACTION_getLength: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getLength();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    this.setEnabled(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getTimestamp: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = this.getTimestamp();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_isReady: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isReady();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_clear: {
                    data.enforceInterface(DESCRIPTOR);
                    this.clear();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_read: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = this.read();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_write: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _result = this.write(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICPersistentStorage {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int getLength() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getLength, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    this.remote.transact(TRANSACTION_setEnabled, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getTimestamp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getTimestamp, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_isReady, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void clear() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_clear, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public byte[] read() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_read, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int write(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    this.remote.transact(TRANSACTION_write, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }

        static final int TRANSACTION_getLength = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setEnabled = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getTimestamp = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isReady = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_clear = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_read = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_write = FIRST_CALL_TRANSACTION + 6;
    }

    class Default implements ICPersistentStorage {
        @Override
        public int getLength() {
            return 0;
        }

        @Override
        public void setEnabled(boolean enabled) {
        }

        @Override
        public long getTimestamp() {
            return 0L;
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void clear() {
        }

        @Override
        public byte[] read() {
            return null;
        }

        @Override
        public int write(byte[] data) {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
