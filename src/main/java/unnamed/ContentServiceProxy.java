/*
 * Client-side binder proxy that turns each SyncServiceApi call into one synchronous transaction on
 * the held IBinder. Each transacting method obtains a request Parcel and a reply Parcel and writes
 * the interface token and then its arguments in a fixed order. It transacts with a method-specific
 * code and calls readException, so a failure reported by the remote side is rethrown here. It then
 * decodes any reply value and recycles both parcels in finally, which returns them even on error.
 * The argument order and code of each method must match the receiving stub exactly.
 */
package unnamed;

import android.accounts.Account;
import android.content.ISyncStatusObserver;
import android.content.PeriodicSync;
import android.content.SyncRequest;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public final class ContentServiceProxy implements SyncServiceApi {

    /**
     * Must be assigned before any call, since every method, asBinder included, goes through it.
     */
    public IBinder binder;

    /**
     * Transaction 5: writes the user id, the account, then the authority, and expects no reply
     * value.
     */
    @Override
    public void deleteAccount(int userId, Account account, String authority) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            HelperUtils.writeParcelable(data, account, 0);
            data.writeString(authority);
            this.binder.transact(5, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }

    /**
     * Transaction 9: sends the user id, the account and the authority, then rebuilds the reply as
     * a typed list through PeriodicSync.CREATOR. Parcel.createTypedArrayList returns null if the
     * remote side wrote a null list.
     */
    @SuppressWarnings("unchecked")
    @Override
    public java.util.ArrayList getPeriodicSyncs(int userId, Account account, String authority) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            HelperUtils.writeParcelable(data, account, 0);
            data.writeString(authority);
            this.binder.transact(9, data, reply, 0);
            reply.readException();
            ArrayList syncs = reply.createTypedArrayList(PeriodicSync.CREATOR);
            return syncs;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 11: the extras bundle follows the authority, after the same user, account and
     * authority prefix as the other sync calls.
     */
    @Override
    public void addPeriodicSync(int userId, Account account, String authority, Bundle extras) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            HelperUtils.writeParcelable(data, account, 0);
            data.writeString(authority);
            HelperUtils.writeParcelable(data, extras, 0);
            this.binder.transact(11, data, reply, 0);
            reply.readException();
            return;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 16: the reply int is read as a boolean, where any nonzero value means true and 0
     * means false.
     */
    @Override
    public boolean isSyncPendingForAccount(int userId, Account account, String authority) throws RemoteException {
        boolean result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            HelperUtils.writeParcelable(data, account, 0);
            data.writeString(authority);
            this.binder.transact(16, data, reply, 0);
            reply.readException();
            int n = reply.readInt();
            result = false;
            if (n != 0) {
                result = true;
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Transaction 7: same request layout as isSyncPendingForAccount but with a different code; a
     * nonzero reply int becomes true.
     */
    @Override
    public boolean isSyncActive(int userId, Account account, String authority) throws RemoteException {
        boolean result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            HelperUtils.writeParcelable(data, account, 0);
            data.writeString(authority);
            this.binder.transact(7, data, reply, 0);
            reply.readException();
            int n = reply.readInt();
            result = false;
            if (n != 0) {
                result = true;
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Transaction 8: the boolean is written as int 1 or 0 after the authority, the same encoding
     * the boolean readers in this class expect.
     */
    @Override
    public void setSyncable(int userId, Account account, String authority, boolean syncable) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            HelperUtils.writeParcelable(data, account, 0);
            data.writeString(authority);
            data.writeInt(syncable ? 1 : 0);
            this.binder.transact(8, data, reply, 0);
            reply.readException();
            return;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 10: the interval long comes after the extras bundle, so the stub must read the
     * bundle before the long.
     */
    @Override
    public void requestPeriodicSync(int userId, Account account, String authority, Bundle extras, long interval) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            HelperUtils.writeParcelable(data, account, 0);
            data.writeString(authority);
            HelperUtils.writeParcelable(data, extras, 0);
            data.writeLong(interval);
            this.binder.transact(10, data, reply, 0);
            reply.readException();
            return;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 6: only the user id and the parcelable request are sent; no account or authority
     * is written.
     */
    @Override
    public void requestSync(int userId, SyncRequest request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            HelperUtils.writeParcelable(data, request, 0);
            this.binder.transact(6, data, reply, 0);
            reply.readException();
            return;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 18: the observer is written as a strong binder reference, so the remote side can
     * call it back across processes.
     */
    @Override
    public void addStatusObserver(int userId, ISyncStatusObserver observer) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            data.writeStrongInterface(observer);
            this.binder.transact(18, data, reply, 0);
            reply.readException();
            return;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 12: returns the reply int unchanged instead of turning it into a boolean, so
     * values other than 0 and 1 pass through.
     */
    @Override
    public int getSyncable(int userId, Account account, String authority) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            HelperUtils.writeParcelable(data, account, 0);
            data.writeString(authority);
            this.binder.transact(12, data, reply, 0);
            reply.readException();
            int syncable = reply.readInt();
            return syncable;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 17: the mask int goes between the user id and the observer binder.
     */
    @Override
    public void addStatusChangeListener(int userId, int mask, ISyncStatusObserver observer) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            data.writeInt(mask);
            data.writeStrongInterface(observer);
            this.binder.transact(17, data, reply, 0);
            reply.readException();
            return;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 19: sends the user id and the type string and reads the reply as a String array,
     * which Parcel.createStringArray returns as null if a null array was written.
     */
    @Override
    public String[] getAccountsByType(int userId, String type) throws RemoteException {
        String[] result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            data.writeString(type);
            this.binder.transact(19, data, reply, 0);
            reply.readException();
            String[] values = reply.createStringArray();
            result = values;
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Transaction 1: unlike the sync calls, the Uri comes first and the user id last, with the
     * descendants flag written as 1 or 0 in between.
     */
    @Override
    public void registerContentObserver(Uri uri, boolean notifyForDescendants, IContentObserver observer, int userId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            HelperUtils.writeParcelable(data, uri, 0);
            data.writeInt(notifyForDescendants ? 1 : 0);
            data.writeStrongInterface(observer);
            data.writeInt(userId);
            this.binder.transact(1, data, reply, 0);
            reply.readException();
            return;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 22: writes the Uri, the observer binder, selfNotify as 1 or 0, the flags, and
     * the user id, in that order.
     */
    @Override
    public void notifyChange(Uri uri, IContentObserver observer, boolean selfNotify, int flags, int userId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            HelperUtils.writeParcelable(data, uri, 0);
            data.writeStrongInterface(observer);
            data.writeInt(selfNotify ? 1 : 0);
            data.writeInt(flags);
            data.writeInt(userId);
            this.binder.transact(22, data, reply, 0);
            reply.readException();
            return;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 20: writes the user id and then enabled as int 1 or 0.
     */
    @Override
    public void setMasterSyncAutomatically(int userId, boolean enabled) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            data.writeInt(enabled ? 1 : 0);
            this.binder.transact(20, data, reply, 0);
            reply.readException();
            return;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Returns the held binder itself instead of wrapping it, so this proxy and the binder share
     * one identity for binder calls.
     */
    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    /**
     * Transaction 2: only the observer binder is sent, with no user id.
     */
    @Override
    public void unregisterContentObserver(IContentObserver observer) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeStrongInterface(observer);
            this.binder.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 3: same layout as addPeriodicSync (user id, account, authority, extras) but with
     * a different code.
     */
    @Override
    public void addAccountExplicitly(int userId, Account account, String authority, Bundle extras) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            HelperUtils.writeParcelable(data, account, 0);
            data.writeString(authority);
            HelperUtils.writeParcelable(data, extras, 0);
            this.binder.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 15: same request as isSyncPendingForAccount (code 16) but with a different code;
     * a nonzero reply int becomes true.
     */
    @Override
    public boolean isSyncPending(int userId, Account account, String authority) throws RemoteException {
        boolean result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            HelperUtils.writeParcelable(data, account, 0);
            data.writeString(authority);
            this.binder.transact(15, data, reply, 0);
            reply.readException();
            int n = reply.readInt();
            result = false;
            if (n != 0) {
                result = true;
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Transaction 4: same layout as requestSync (user id, then the request) but with a different
     * code.
     */
    @Override
    public void cancelRequest(int userId, SyncRequest request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            HelperUtils.writeParcelable(data, request, 0);
            this.binder.transact(4, data, reply, 0);
            reply.readException();
            return;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 14: the reply list is read with this class's loader, which must be able to load
     * the class of every Parcelable element the remote side wrote.
     */
    @Override
    public java.util.ArrayList getPendingOperations(int userId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            this.binder.transact(14, data, reply, 0);
            reply.readException();
            ArrayList operations = reply.readArrayList(ContentServiceProxy.class.getClassLoader());
            return operations;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 13: sends the syncable state as a raw int, unlike setSyncable, which sends a 1
     * or 0 boolean under code 8.
     */
    @Override
    public void setIsSyncable(int userId, Account account, String authority, int syncable) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            HelperUtils.writeParcelable(data, account, 0);
            data.writeString(authority);
            data.writeInt(syncable);
            this.binder.transact(13, data, reply, 0);
            reply.readException();
            return;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 21: sends only the user id; a nonzero reply int becomes true.
     */
    @Override
    public boolean getMasterSyncAutomatically(int userId) throws RemoteException {
        boolean result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.welrovex.chaos.host.ICContentService");
            data.writeInt(userId);
            this.binder.transact(21, data, reply, 0);
            reply.readException();
            int n = reply.readInt();
            result = false;
            if (n != 0) {
                result = true;
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }
}
