package com.welrovex.chaos.host;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.content.IntentSender;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.graphics.Bitmap;
import com.welrovex.chaos.parcel.CSessionInfo;
import com.welrovex.chaos.parcel.CSessionParams;
import java.util.List;

/**
 * Binder contract of the host's package installer service (chaos.service.installer): the install sessions clones open through PackageInstaller. callerSharedUid names the caller that owns a session.
 * Stub is the receiving side (to be subclassed), Proxy the sending side for a binder in another
 * process, Default a fallback that does nothing. Stub and Proxy read and write the arguments by
 * position: a change to a signature goes into the interface, Stub.onTransact and Proxy together.
 */
public interface ICPackageInstaller extends IInterface {

    int createSession(CSessionParams params, String installerPackageName, String callerSharedUid) throws RemoteException;

    void setSessionIcon(int sessionId, Bitmap icon, String callerSharedUid) throws RemoteException;

    void updateSessionInfo(int sessionId, String appLabel, String callerSharedUid) throws RemoteException;

    void abandonSession(int sessionId, String callerSharedUid) throws RemoteException;

    IPackageInstallerSession openSession(int sessionId, String callerSharedUid) throws RemoteException;

    CSessionInfo getSessionInfo(int sessionId) throws RemoteException;

    List<CSessionInfo> getAllSessions() throws RemoteException;

    List<CSessionInfo> getSessionsForPackage(String callerSharedUid) throws RemoteException;

    void registerCallback(IPackageInstallerCallback callback, String callerSharedUid) throws RemoteException;

    void unregisterCallback(IPackageInstallerCallback callback) throws RemoteException;

    void setSessionEnabled(int sessionId, boolean enabled) throws RemoteException;

    void commitSession(int sessionId, String packageName, IntentSender statusReceiver) throws RemoteException;

    void uninstall(int userId, String packageName, IntentSender statusReceiver) throws RemoteException;

    abstract class Stub extends Binder implements ICPackageInstaller {
        static final String DESCRIPTOR = "com.welrovex.chaos.host.ICPackageInstaller";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICPackageInstaller asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICPackageInstaller) {
                return (ICPackageInstaller) iin;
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
                case TRANSACTION_createSession: {
                    data.enforceInterface(DESCRIPTOR);
                    CSessionParams _arg0 = (data.readInt() != 0 ? CSessionParams.CREATOR.createFromParcel(data) : null);
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _result = this.createSession(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setSessionIcon: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Bitmap _arg1 = (data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    this.setSessionIcon(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateSessionInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.updateSessionInfo(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_abandonSession: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.abandonSession(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openSession: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    IPackageInstallerSession _result = this.openSession(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getSessionInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    CSessionInfo _result = this.getSessionInfo(_arg0);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAllSessions: {
                    data.enforceInterface(DESCRIPTOR);
                    List<CSessionInfo> _result = this.getAllSessions();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getSessionsForPackage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    List<CSessionInfo> _result = this.getSessionsForPackage(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    IPackageInstallerCallback _arg0 = IPackageInstallerCallback.Stub.asInterface(data.readStrongBinder());
                    String _arg1 = data.readString();
                    this.registerCallback(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    IPackageInstallerCallback _arg0 = IPackageInstallerCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSessionEnabled: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    boolean _arg1 = data.readInt() != 0;
                    this.setSessionEnabled(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_commitSession: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    IntentSender _arg2 = (data.readInt() != 0 ? IntentSender.CREATOR.createFromParcel(data) : null);
                    this.commitSession(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uninstall: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    IntentSender _arg2 = (data.readInt() != 0 ? IntentSender.CREATOR.createFromParcel(data) : null);
                    this.uninstall(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICPackageInstaller {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int createSession(CSessionParams params, String installerPackageName, String callerSharedUid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(installerPackageName);
                    _data.writeString(callerSharedUid);
                    this.remote.transact(TRANSACTION_createSession, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setSessionIcon(int sessionId, Bitmap icon, String callerSharedUid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sessionId);
                    if (icon != null) {
                        _data.writeInt(1);
                        icon.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(callerSharedUid);
                    this.remote.transact(TRANSACTION_setSessionIcon, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateSessionInfo(int sessionId, String appLabel, String callerSharedUid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sessionId);
                    _data.writeString(appLabel);
                    _data.writeString(callerSharedUid);
                    this.remote.transact(TRANSACTION_updateSessionInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void abandonSession(int sessionId, String callerSharedUid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sessionId);
                    _data.writeString(callerSharedUid);
                    this.remote.transact(TRANSACTION_abandonSession, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IPackageInstallerSession openSession(int sessionId, String callerSharedUid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IPackageInstallerSession _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sessionId);
                    _data.writeString(callerSharedUid);
                    this.remote.transact(TRANSACTION_openSession, _data, _reply, 0);
                    _reply.readException();
                    _result = IPackageInstallerSession.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public CSessionInfo getSessionInfo(int sessionId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                CSessionInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sessionId);
                    this.remote.transact(TRANSACTION_getSessionInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0 ? CSessionInfo.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<CSessionInfo> getAllSessions() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<CSessionInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getAllSessions, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(CSessionInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<CSessionInfo> getSessionsForPackage(String callerSharedUid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<CSessionInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(callerSharedUid);
                    this.remote.transact(TRANSACTION_getSessionsForPackage, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(CSessionInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerCallback(IPackageInstallerCallback callback, String callerSharedUid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    _data.writeString(callerSharedUid);
                    this.remote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback(IPackageInstallerCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSessionEnabled(int sessionId, boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sessionId);
                    _data.writeInt(enabled ? 1 : 0);
                    this.remote.transact(TRANSACTION_setSessionEnabled, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void commitSession(int sessionId, String packageName, IntentSender statusReceiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sessionId);
                    _data.writeString(packageName);
                    if (statusReceiver != null) {
                        _data.writeInt(1);
                        statusReceiver.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_commitSession, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uninstall(int userId, String packageName, IntentSender statusReceiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    if (statusReceiver != null) {
                        _data.writeInt(1);
                        statusReceiver.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_uninstall, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        static final int TRANSACTION_createSession = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setSessionIcon = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_updateSessionInfo = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_abandonSession = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_openSession = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getSessionInfo = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getAllSessions = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getSessionsForPackage = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_registerCallback = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_unregisterCallback = FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setSessionEnabled = FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_commitSession = FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_uninstall = FIRST_CALL_TRANSACTION + 12;
    }

    class Default implements ICPackageInstaller {
        @Override
        public int createSession(CSessionParams params, String installerPackageName, String callerSharedUid) {
            return 0;
        }

        @Override
        public void setSessionIcon(int sessionId, Bitmap icon, String callerSharedUid) {
        }

        @Override
        public void updateSessionInfo(int sessionId, String appLabel, String callerSharedUid) {
        }

        @Override
        public void abandonSession(int sessionId, String callerSharedUid) {
        }

        @Override
        public IPackageInstallerSession openSession(int sessionId, String callerSharedUid) {
            return null;
        }

        @Override
        public CSessionInfo getSessionInfo(int sessionId) {
            return null;
        }

        @Override
        public List<CSessionInfo> getAllSessions() {
            return null;
        }

        @Override
        public List<CSessionInfo> getSessionsForPackage(String callerSharedUid) {
            return null;
        }

        @Override
        public void registerCallback(IPackageInstallerCallback callback, String callerSharedUid) {
        }

        @Override
        public void unregisterCallback(IPackageInstallerCallback callback) {
        }

        @Override
        public void setSessionEnabled(int sessionId, boolean enabled) {
        }

        @Override
        public void commitSession(int sessionId, String packageName, IntentSender statusReceiver) {
        }

        @Override
        public void uninstall(int userId, String packageName, IntentSender statusReceiver) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
