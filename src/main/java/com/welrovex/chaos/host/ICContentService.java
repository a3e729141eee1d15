package com.welrovex.chaos.host;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.accounts.Account;
import android.database.IContentObserver;
import android.content.ISyncStatusObserver;
import android.content.SyncRequest;
import android.net.Uri;
import android.os.Bundle;
import java.util.List;

/**
 * Binder contract of the host's content service (chaos.service.content): content observers and the sync settings and requests of the clones' accounts.
 * Stub is the receiving side (to be subclassed), Proxy the sending side for a binder in another
 * process, Default a fallback that does nothing. Stub and Proxy read and write the arguments by
 * position: a change to a signature goes into the interface, Stub.onTransact and Proxy together.
 */
public interface ICContentService extends IInterface {

    void registerContentObserver(Uri uri, boolean isChildNode, IContentObserver observer, int userHandle) throws RemoteException;

    void unregisterContentObserver(IContentObserver observer) throws RemoteException;

    void notifyChange(Uri uri, IContentObserver observer, boolean syncToNetwork, int userId, int flags) throws RemoteException;

    void requestSync(int userId, Account account, String authority, Bundle extras) throws RemoteException;

    void startSyncRequest(int userId, SyncRequest request) throws RemoteException;

    void cancelSync(int userId, Account account, String authority) throws RemoteException;

    void cancelSyncRequest(int userId, SyncRequest request) throws RemoteException;

    boolean getSyncAutomatically(int userId, Account account, String authority) throws RemoteException;

    void setSyncAutomatically(int userId, Account account, String authority, boolean syncEnabled) throws RemoteException;

    List getPeriodicSyncs(int userId, Account account, String authority) throws RemoteException;

    void addPeriodicSync(int userId, Account account, String authority, Bundle extras, long pollFrequency) throws RemoteException;

    void removePeriodicSync(int userId, Account account, String authority, Bundle extras) throws RemoteException;

    int getIsSyncable(int userId, Account account, String authority) throws RemoteException;

    void setIsSyncable(int userId, Account account, String authority, int syncable) throws RemoteException;

    void setMasterSyncAutomatically(int userId, boolean enable) throws RemoteException;

    boolean getMasterSyncAutomatically(int userId) throws RemoteException;

    boolean isSyncActive(int userId, Account account, String authority) throws RemoteException;

    boolean isSyncPending(int userId, Account account, String authority) throws RemoteException;

    List getSyncAdapterTypes(int userId) throws RemoteException;

    String[] getSyncAdapterPackages(int userId, String authority) throws RemoteException;

    void addStatusChangeListener(int userId, int mask, ISyncStatusObserver listener) throws RemoteException;

    void removeStatusChangeListener(int userId, ISyncStatusObserver listener) throws RemoteException;

    abstract class Stub extends Binder implements ICContentService {
        static final String DESCRIPTOR = "com.welrovex.chaos.host.ICContentService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICContentService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICContentService) {
                return (ICContentService) iin;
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
                case TRANSACTION_registerContentObserver: {
                    data.enforceInterface(DESCRIPTOR);
                    Uri _arg0 = (data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null);
                    boolean _arg1 = data.readInt() != 0;
                    IContentObserver _arg2 = IContentObserver.Stub.asInterface(data.readStrongBinder());
                    int _arg3 = data.readInt();
                    this.registerContentObserver(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterContentObserver: {
                    data.enforceInterface(DESCRIPTOR);
                    IContentObserver _arg0 = IContentObserver.Stub.asInterface(data.readStrongBinder());
                    this.unregisterContentObserver(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyChange: {
                    data.enforceInterface(DESCRIPTOR);
                    Uri _arg0 = (data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null);
                    IContentObserver _arg1 = IContentObserver.Stub.asInterface(data.readStrongBinder());
                    boolean _arg2 = data.readInt() != 0;
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    this.notifyChange(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestSync: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    Bundle _arg3 = (data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.requestSync(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startSyncRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    SyncRequest _arg1 = (data.readInt() != 0 ? SyncRequest.CREATOR.createFromParcel(data) : null);
                    this.startSyncRequest(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancelSync: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    this.cancelSync(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancelSyncRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    SyncRequest _arg1 = (data.readInt() != 0 ? SyncRequest.CREATOR.createFromParcel(data) : null);
                    this.cancelSyncRequest(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSyncAutomatically: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    boolean _result = this.getSyncAutomatically(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setSyncAutomatically: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    boolean _arg3 = data.readInt() != 0;
                    this.setSyncAutomatically(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPeriodicSyncs: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    List _result = this.getPeriodicSyncs(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_addPeriodicSync: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    Bundle _arg3 = (data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    long _arg4 = data.readLong();
                    this.addPeriodicSync(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removePeriodicSync: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    Bundle _arg3 = (data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.removePeriodicSync(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getIsSyncable: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    int _result = this.getIsSyncable(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setIsSyncable: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    this.setIsSyncable(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMasterSyncAutomatically: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    boolean _arg1 = data.readInt() != 0;
                    this.setMasterSyncAutomatically(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMasterSyncAutomatically: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    boolean _result = this.getMasterSyncAutomatically(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isSyncActive: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    boolean _result = this.isSyncActive(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isSyncPending: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    boolean _result = this.isSyncPending(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getSyncAdapterTypes: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    List _result = this.getSyncAdapterTypes(_arg0);
                    reply.writeNoException();
                    reply.writeList(_result);
                    return true;
                }
                case TRANSACTION_getSyncAdapterPackages: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String[] _result = this.getSyncAdapterPackages(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeStringArray(_result);
                    return true;
                }
                case TRANSACTION_addStatusChangeListener: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    ISyncStatusObserver _arg2 = ISyncStatusObserver.Stub.asInterface(data.readStrongBinder());
                    this.addStatusChangeListener(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeStatusChangeListener: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ISyncStatusObserver _arg1 = ISyncStatusObserver.Stub.asInterface(data.readStrongBinder());
                    this.removeStatusChangeListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICContentService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void registerContentObserver(Uri uri, boolean isChildNode, IContentObserver observer, int userHandle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (uri != null) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(isChildNode ? 1 : 0);
                    _data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    _data.writeInt(userHandle);
                    this.remote.transact(TRANSACTION_registerContentObserver, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterContentObserver(IContentObserver observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    this.remote.transact(TRANSACTION_unregisterContentObserver, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyChange(Uri uri, IContentObserver observer, boolean syncToNetwork, int userId, int flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (uri != null) {
                        _data.writeInt(1);
                        uri.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    _data.writeInt(syncToNetwork ? 1 : 0);
                    _data.writeInt(userId);
                    _data.writeInt(flags);
                    this.remote.transact(TRANSACTION_notifyChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestSync(int userId, Account account, String authority, Bundle extras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(authority);
                    if (extras != null) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_requestSync, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startSyncRequest(int userId, SyncRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_startSyncRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelSync(int userId, Account account, String authority) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(authority);
                    this.remote.transact(TRANSACTION_cancelSync, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelSyncRequest(int userId, SyncRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_cancelSyncRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getSyncAutomatically(int userId, Account account, String authority) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(authority);
                    this.remote.transact(TRANSACTION_getSyncAutomatically, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setSyncAutomatically(int userId, Account account, String authority, boolean syncEnabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(authority);
                    _data.writeInt(syncEnabled ? 1 : 0);
                    this.remote.transact(TRANSACTION_setSyncAutomatically, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List getPeriodicSyncs(int userId, Account account, String authority) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(authority);
                    this.remote.transact(TRANSACTION_getPeriodicSyncs, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readArrayList(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void addPeriodicSync(int userId, Account account, String authority, Bundle extras, long pollFrequency) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(authority);
                    if (extras != null) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(pollFrequency);
                    this.remote.transact(TRANSACTION_addPeriodicSync, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removePeriodicSync(int userId, Account account, String authority, Bundle extras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(authority);
                    if (extras != null) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_removePeriodicSync, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getIsSyncable(int userId, Account account, String authority) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(authority);
                    this.remote.transact(TRANSACTION_getIsSyncable, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setIsSyncable(int userId, Account account, String authority, int syncable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(authority);
                    _data.writeInt(syncable);
                    this.remote.transact(TRANSACTION_setIsSyncable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setMasterSyncAutomatically(int userId, boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeInt(enable ? 1 : 0);
                    this.remote.transact(TRANSACTION_setMasterSyncAutomatically, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getMasterSyncAutomatically(int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    this.remote.transact(TRANSACTION_getMasterSyncAutomatically, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSyncActive(int userId, Account account, String authority) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(authority);
                    this.remote.transact(TRANSACTION_isSyncActive, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSyncPending(int userId, Account account, String authority) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(authority);
                    this.remote.transact(TRANSACTION_isSyncPending, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List getSyncAdapterTypes(int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    this.remote.transact(TRANSACTION_getSyncAdapterTypes, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readArrayList(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String[] getSyncAdapterPackages(int userId, String authority) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(authority);
                    this.remote.transact(TRANSACTION_getSyncAdapterPackages, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void addStatusChangeListener(int userId, int mask, ISyncStatusObserver listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeInt(mask);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.remote.transact(TRANSACTION_addStatusChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeStatusChangeListener(int userId, ISyncStatusObserver listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.remote.transact(TRANSACTION_removeStatusChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        static final int TRANSACTION_registerContentObserver = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unregisterContentObserver = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_notifyChange = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_requestSync = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_startSyncRequest = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_cancelSync = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_cancelSyncRequest = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getSyncAutomatically = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_setSyncAutomatically = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getPeriodicSyncs = FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_addPeriodicSync = FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_removePeriodicSync = FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getIsSyncable = FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_setIsSyncable = FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_setMasterSyncAutomatically = FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getMasterSyncAutomatically = FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_isSyncActive = FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_isSyncPending = FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getSyncAdapterTypes = FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_getSyncAdapterPackages = FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_addStatusChangeListener = FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_removeStatusChangeListener = FIRST_CALL_TRANSACTION + 21;
    }

    class Default implements ICContentService {
        @Override
        public void registerContentObserver(Uri uri, boolean isChildNode, IContentObserver observer, int userHandle) {
        }

        @Override
        public void unregisterContentObserver(IContentObserver observer) {
        }

        @Override
        public void notifyChange(Uri uri, IContentObserver observer, boolean syncToNetwork, int userId, int flags) {
        }

        @Override
        public void requestSync(int userId, Account account, String authority, Bundle extras) {
        }

        @Override
        public void startSyncRequest(int userId, SyncRequest request) {
        }

        @Override
        public void cancelSync(int userId, Account account, String authority) {
        }

        @Override
        public void cancelSyncRequest(int userId, SyncRequest request) {
        }

        @Override
        public boolean getSyncAutomatically(int userId, Account account, String authority) {
            return false;
        }

        @Override
        public void setSyncAutomatically(int userId, Account account, String authority, boolean syncEnabled) {
        }

        @Override
        public List getPeriodicSyncs(int userId, Account account, String authority) {
            return null;
        }

        @Override
        public void addPeriodicSync(int userId, Account account, String authority, Bundle extras, long pollFrequency) {
        }

        @Override
        public void removePeriodicSync(int userId, Account account, String authority, Bundle extras) {
        }

        @Override
        public int getIsSyncable(int userId, Account account, String authority) {
            return 0;
        }

        @Override
        public void setIsSyncable(int userId, Account account, String authority, int syncable) {
        }

        @Override
        public void setMasterSyncAutomatically(int userId, boolean enable) {
        }

        @Override
        public boolean getMasterSyncAutomatically(int userId) {
            return false;
        }

        @Override
        public boolean isSyncActive(int userId, Account account, String authority) {
            return false;
        }

        @Override
        public boolean isSyncPending(int userId, Account account, String authority) {
            return false;
        }

        @Override
        public List getSyncAdapterTypes(int userId) {
            return null;
        }

        @Override
        public String[] getSyncAdapterPackages(int userId, String authority) {
            return null;
        }

        @Override
        public void addStatusChangeListener(int userId, int mask, ISyncStatusObserver listener) {
        }

        @Override
        public void removeStatusChangeListener(int userId, ISyncStatusObserver listener) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
