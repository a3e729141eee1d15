package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder stub that unmarshals incoming content service calls and dispatches them to
 * the abstract methods below (SyncContentService implements them).
 */
public abstract class ContentServiceStub extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        if ((code >= android.os.IBinder.FIRST_CALL_TRANSACTION) && (code <= android.os.IBinder.LAST_CALL_TRANSACTION)) {
            data.enforceInterface("com.welrovex.chaos.host.ICContentService");
        }
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.welrovex.chaos.host.ICContentService");
                return true;
            }
            case 1: {
                android.net.Uri _arg0;
                _arg0 = (android.net.Uri) readParcelable(data, android.net.Uri.CREATOR);
                boolean _arg1;
                _arg1 = (0 != data.readInt());
                android.database.IContentObserver _arg2;
                _arg2 = android.database.IContentObserver.Stub.asInterface(data.readStrongBinder());
                int _arg3;
                _arg3 = data.readInt();
                this.registerContentObserver(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                return true;
            }
            case 2: {
                android.database.IContentObserver _arg0;
                _arg0 = android.database.IContentObserver.Stub.asInterface(data.readStrongBinder());
                this.unregisterContentObserver(_arg0);
                reply.writeNoException();
                return true;
            }
            case 3: {
                int _arg0;
                _arg0 = data.readInt();
                android.accounts.Account _arg1;
                _arg1 = (android.accounts.Account) readParcelable(data, android.accounts.Account.CREATOR);
                java.lang.String _arg2;
                _arg2 = data.readString();
                android.os.Bundle _arg3;
                _arg3 = (android.os.Bundle) readParcelable(data, android.os.Bundle.CREATOR);
                this.requestSync(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                return true;
            }
            case 4: {
                int _arg0;
                _arg0 = data.readInt();
                android.content.SyncRequest _arg1;
                _arg1 = (android.content.SyncRequest) readParcelable(data, android.content.SyncRequest.CREATOR);
                this.scheduleSyncRequest(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 5: {
                int _arg0;
                _arg0 = data.readInt();
                android.accounts.Account _arg1;
                _arg1 = (android.accounts.Account) readParcelable(data, android.accounts.Account.CREATOR);
                java.lang.String _arg2;
                _arg2 = data.readString();
                this.cancelSyncs(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case 6: {
                int _arg0;
                _arg0 = data.readInt();
                android.content.SyncRequest _arg1;
                _arg1 = (android.content.SyncRequest) readParcelable(data, android.content.SyncRequest.CREATOR);
                this.cancelSyncRequest(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 7: {
                int _arg0;
                _arg0 = data.readInt();
                android.accounts.Account _arg1;
                _arg1 = (android.accounts.Account) readParcelable(data, android.accounts.Account.CREATOR);
                java.lang.String _arg2;
                _arg2 = data.readString();
                boolean _result = this.isSyncEnabled(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case 8: {
                int _arg0;
                _arg0 = data.readInt();
                android.accounts.Account _arg1;
                _arg1 = (android.accounts.Account) readParcelable(data, android.accounts.Account.CREATOR);
                java.lang.String _arg2;
                _arg2 = data.readString();
                boolean _arg3;
                _arg3 = (0 != data.readInt());
                this.setSyncEnabled(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                return true;
            }
            case 9: {
                int _arg0;
                _arg0 = data.readInt();
                android.accounts.Account _arg1;
                _arg1 = (android.accounts.Account) readParcelable(data, android.accounts.Account.CREATOR);
                java.lang.String _arg2;
                _arg2 = data.readString();
                java.util.ArrayList _result = this.getPeriodicSyncs(_arg0, _arg1, _arg2);
                reply.writeNoException();
                int N = _result.size();
                reply.writeInt(N);
                for (int i = 0; i < N; i++) {
                    writeParcelable(reply, (android.os.Parcelable) _result.get(i), android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                return true;
            }
            case 10: {
                int _arg0;
                _arg0 = data.readInt();
                android.accounts.Account _arg1;
                _arg1 = (android.accounts.Account) readParcelable(data, android.accounts.Account.CREATOR);
                java.lang.String _arg2;
                _arg2 = data.readString();
                android.os.Bundle _arg3;
                _arg3 = (android.os.Bundle) readParcelable(data, android.os.Bundle.CREATOR);
                long _arg4;
                _arg4 = data.readLong();
                this.addPeriodicSync(_arg0, _arg1, _arg2, _arg3, _arg4);
                reply.writeNoException();
                return true;
            }
            case 11: {
                int _arg0;
                _arg0 = data.readInt();
                android.accounts.Account _arg1;
                _arg1 = (android.accounts.Account) readParcelable(data, android.accounts.Account.CREATOR);
                java.lang.String _arg2;
                _arg2 = data.readString();
                android.os.Bundle _arg3;
                _arg3 = (android.os.Bundle) readParcelable(data, android.os.Bundle.CREATOR);
                this.removePeriodicSync(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                return true;
            }
            case 12: {
                int _arg0;
                _arg0 = data.readInt();
                android.accounts.Account _arg1;
                _arg1 = (android.accounts.Account) readParcelable(data, android.accounts.Account.CREATOR);
                java.lang.String _arg2;
                _arg2 = data.readString();
                int _result = this.getIsSyncable(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 13: {
                int _arg0;
                _arg0 = data.readInt();
                android.accounts.Account _arg1;
                _arg1 = (android.accounts.Account) readParcelable(data, android.accounts.Account.CREATOR);
                java.lang.String _arg2;
                _arg2 = data.readString();
                int _arg3;
                _arg3 = data.readInt();
                this.setIsSyncable(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
                return true;
            }
            case 14: {
                int _arg0;
                _arg0 = data.readInt();
                java.util.ArrayList _result = this.getCurrentSyncs(_arg0);
                reply.writeNoException();
                reply.writeList(_result);
                return true;
            }
            case 15: {
                int _arg0;
                _arg0 = data.readInt();
                android.accounts.Account _arg1;
                _arg1 = (android.accounts.Account) readParcelable(data, android.accounts.Account.CREATOR);
                java.lang.String _arg2;
                _arg2 = data.readString();
                boolean _result = this.isSyncing(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case 16: {
                int _arg0;
                _arg0 = data.readInt();
                android.accounts.Account _arg1;
                _arg1 = (android.accounts.Account) readParcelable(data, android.accounts.Account.CREATOR);
                java.lang.String _arg2;
                _arg2 = data.readString();
                boolean _result = this.isSyncPending(_arg0, _arg1, _arg2);
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case 17: {
                int _arg0;
                _arg0 = data.readInt();
                int _arg1;
                _arg1 = data.readInt();
                android.content.ISyncStatusObserver _arg2;
                _arg2 = android.content.ISyncStatusObserver.Stub.asInterface(data.readStrongBinder());
                this.registerStatusObserver(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case 18: {
                int _arg0;
                _arg0 = data.readInt();
                android.content.ISyncStatusObserver _arg1;
                _arg1 = android.content.ISyncStatusObserver.Stub.asInterface(data.readStrongBinder());
                this.unregisterStatusObserver(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 19: {
                int _arg0;
                _arg0 = data.readInt();
                java.lang.String _arg1;
                _arg1 = data.readString();
                java.lang.String[] _result = this.getSyncAdapterPackages(_arg0, _arg1);
                reply.writeNoException();
                reply.writeStringArray(_result);
                return true;
            }
            case 20: {
                int _arg0;
                _arg0 = data.readInt();
                boolean _arg1;
                _arg1 = (0 != data.readInt());
                this.setUserSyncEnabled(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 21: {
                int _arg0;
                _arg0 = data.readInt();
                boolean _result = this.isUserSyncEnabled(_arg0);
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case 22: {
                android.net.Uri _arg0;
                _arg0 = (android.net.Uri) readParcelable(data, android.net.Uri.CREATOR);
                android.database.IContentObserver _arg1;
                _arg1 = android.database.IContentObserver.Stub.asInterface(data.readStrongBinder());
                boolean _arg2;
                _arg2 = (0 != data.readInt());
                int _arg3;
                _arg3 = data.readInt();
                int _arg4;
                _arg4 = data.readInt();
                this.notifyChange(_arg0, _arg1, _arg2, _arg3, _arg4);
                reply.writeNoException();
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    /** A presence flag (1) then the object, as AIDL writes a nullable parcelable. */
    private static Object readParcelable(android.os.Parcel parcel, android.os.Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    private static void writeParcelable(android.os.Parcel parcel, android.os.Parcelable parcelable, int flags) {
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, flags);
        } else {
            parcel.writeInt(0);
        }
    }

    public abstract void registerContentObserver(android.net.Uri uri, boolean notifyForDescendents, android.database.IContentObserver observer, int userId) throws android.os.RemoteException;

    public abstract void unregisterContentObserver(android.database.IContentObserver observer) throws android.os.RemoteException;

    public abstract void requestSync(int userId, android.accounts.Account account, String authority, android.os.Bundle extras) throws android.os.RemoteException;

    public abstract void scheduleSyncRequest(int userId, android.content.SyncRequest request) throws android.os.RemoteException;

    public abstract void cancelSyncs(int userId, android.accounts.Account account, String authority) throws android.os.RemoteException;

    public abstract void cancelSyncRequest(int userId, android.content.SyncRequest request) throws android.os.RemoteException;

    public abstract boolean isSyncEnabled(int userId, android.accounts.Account account, String authority) throws android.os.RemoteException;

    public abstract void setSyncEnabled(int userId, android.accounts.Account account, String authority, boolean enabled) throws android.os.RemoteException;

    public abstract java.util.ArrayList getPeriodicSyncs(int userId, android.accounts.Account account, String authority) throws android.os.RemoteException;

    public abstract void addPeriodicSync(int userId, android.accounts.Account account, String authority, android.os.Bundle extras, long frequencySeconds) throws android.os.RemoteException;

    public abstract void removePeriodicSync(int userId, android.accounts.Account account, String authority, android.os.Bundle extras) throws android.os.RemoteException;

    public abstract int getIsSyncable(int userId, android.accounts.Account account, String authority) throws android.os.RemoteException;

    public abstract void setIsSyncable(int userId, android.accounts.Account account, String authority, int syncable) throws android.os.RemoteException;

    public abstract java.util.ArrayList getCurrentSyncs(int userId) throws android.os.RemoteException;

    public abstract boolean isSyncing(int userId, android.accounts.Account account, String authority) throws android.os.RemoteException;

    public abstract boolean isSyncPending(int userId, android.accounts.Account account, String authority) throws android.os.RemoteException;

    public abstract void registerStatusObserver(int userId, int whichChanges, android.content.ISyncStatusObserver observer) throws android.os.RemoteException;

    public abstract void unregisterStatusObserver(int userId, android.content.ISyncStatusObserver observer) throws android.os.RemoteException;

    public abstract String[] getSyncAdapterPackages(int userId, String authority) throws android.os.RemoteException;

    public abstract void setUserSyncEnabled(int userId, boolean enabled) throws android.os.RemoteException;

    public abstract boolean isUserSyncEnabled(int userId) throws android.os.RemoteException;

    public abstract void notifyChange(android.net.Uri uri, android.database.IContentObserver observer, boolean observerWantsSelfNotifications, int flags, int userId) throws android.os.RemoteException;
}
