package com.welrovex.chaos.host;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Binder contract of the host's app-lock service (chaos.service.thridapp_lock): device apps locked by package name, clones by user id and package, and the lock password. Codes 1 to 10 in this order: getLockedPackages, lockPackage, unlockPackage, isPackageLocked, getPassword, setPassword, getStoredLockedPackages, addLockRecord, removeLockRecord, updateLockRecord.
 * Stub is the receiving side (to be subclassed), Proxy the sending side for a binder in another
 * process, Default a fallback that does nothing. Stub and Proxy read and write the arguments by
 * position: a change to a signature goes into the interface, Stub.onTransact and Proxy together.
 */
public interface IAppLock extends IInterface {

    List getLockedPackages() throws RemoteException;

    boolean lockPackage(String pkg) throws RemoteException;

    boolean unlockPackage(String packageName) throws RemoteException;

    boolean isPackageLocked(String pkg) throws RemoteException;

    String getPassword() throws RemoteException;

    boolean setPassword(String password) throws RemoteException;

    List getStoredLockedPackages() throws RemoteException;

    boolean addLockRecord(int lockType, String data) throws RemoteException;

    boolean removeLockRecord(int lockType, String data) throws RemoteException;

    boolean updateLockRecord(int lockType, String data) throws RemoteException;

    abstract class Stub extends Binder implements IAppLock {
        static final String DESCRIPTOR = "com.welrovex.chaos.host.IAppLock";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IAppLock asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAppLock) {
                return (IAppLock) iin;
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
                case TRANSACTION_getLockedPackages: {
                    data.enforceInterface(DESCRIPTOR);
                    List _result = this.getLockedPackages();
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_lockPackage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.lockPackage(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_unlockPackage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.unlockPackage(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isPackageLocked: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.isPackageLocked(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getPassword: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getPassword();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setPassword: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.setPassword(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getStoredLockedPackages: {
                    data.enforceInterface(DESCRIPTOR);
                    List _result = this.getStoredLockedPackages();
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_addLockRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    boolean _result = this.addLockRecord(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_removeLockRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    boolean _result = this.removeLockRecord(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_updateLockRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    boolean _result = this.updateLockRecord(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAppLock {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public List getLockedPackages() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getLockedPackages, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readArrayList(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean lockPackage(String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    this.remote.transact(TRANSACTION_lockPackage, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean unlockPackage(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    this.remote.transact(TRANSACTION_unlockPackage, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isPackageLocked(String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    this.remote.transact(TRANSACTION_isPackageLocked, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPassword() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getPassword, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setPassword(String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(password);
                    this.remote.transact(TRANSACTION_setPassword, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List getStoredLockedPackages() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getStoredLockedPackages, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readArrayList(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean addLockRecord(int lockType, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(lockType);
                    _data.writeString(data);
                    this.remote.transact(TRANSACTION_addLockRecord, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean removeLockRecord(int lockType, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(lockType);
                    _data.writeString(data);
                    this.remote.transact(TRANSACTION_removeLockRecord, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean updateLockRecord(int lockType, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(lockType);
                    _data.writeString(data);
                    this.remote.transact(TRANSACTION_updateLockRecord, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }

        static final int TRANSACTION_getLockedPackages = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_lockPackage = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unlockPackage = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isPackageLocked = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getPassword = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setPassword = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getStoredLockedPackages = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_addLockRecord = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_removeLockRecord = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_updateLockRecord = FIRST_CALL_TRANSACTION + 9;
    }

    class Default implements IAppLock {
        @Override
        public List getLockedPackages() {
            return null;
        }

        @Override
        public boolean lockPackage(String pkg) {
            return false;
        }

        @Override
        public boolean unlockPackage(String packageName) {
            return false;
        }

        @Override
        public boolean isPackageLocked(String pkg) {
            return false;
        }

        @Override
        public String getPassword() {
            return null;
        }

        @Override
        public boolean setPassword(String password) {
            return false;
        }

        @Override
        public List getStoredLockedPackages() {
            return null;
        }

        @Override
        public boolean addLockRecord(int lockType, String data) {
            return false;
        }

        @Override
        public boolean removeLockRecord(int lockType, String data) {
            return false;
        }

        @Override
        public boolean updateLockRecord(int lockType, String data) {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
