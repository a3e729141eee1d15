/*
 * The client side of a binder interface for notification operations. Each method packs its
 * arguments into a Parcel, sends them to mRemote with a fixed transaction code, rethrows any
 * exception the remote side reported and unpacks the reply. Both parcels are obtained from the
 * pool and recycled in finally, so they go back even when transact or readException throws.
 * Parcels are read in the order they were written, so the interface token, the argument order and
 * each code must match the receiving side exactly.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NotificationManagerProxy implements INotificationManager {
    /**
     * Must be set before any call is made; asBinder returns it unchanged.
     */
    public IBinder mRemote;

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    @Override
    public NotificationRecord enqueueNotification(String pkg, int userId, String tag, Notification notification, ComponentName callPkg, IBinder token) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // Every call writes the same interface token first, so the receiving side can check
            // the interface before it reads the arguments.
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICNotificationManager");
            _data.writeString(pkg);
            _data.writeInt(userId);
            _data.writeString(tag);
            // Parcelables are written with this helper and replies are read with its matching read
            // helper, so both sides must agree on how a null value is encoded.
            MiscUtils.writeNullableParcelable(_data, notification, 0);
            MiscUtils.writeNullableParcelable(_data, callPkg, 0);
            _data.writeStrongBinder(token);

            // Flags 0 makes this a two-way call that blocks until the reply arrives.
            mRemote.transact(1, _data, _reply, 0);
            // Rethrows any exception the remote side wrote into the reply; this must happen before
            // the result is read.
            _reply.readException();
            return (NotificationRecord) MiscUtils.readNullableParcelable(_reply, NotificationRecord.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public NotificationRecord getNotificationInfo(int userId, String pkg, String tag) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICNotificationManager");
            // Here pkg is written before userId, even though the method signature lists userId
            // first, and the receiver must read them in this order.
            _data.writeString(pkg);
            _data.writeInt(userId);
            _data.writeString(tag);
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
            return (NotificationRecord) MiscUtils.readNullableParcelable(_reply, NotificationRecord.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public Notification notifyAsPackage(int userId, String pkg, Notification notification) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICNotificationManager");

            // Unlike in getNotificationInfo, userId is written before pkg here.
            _data.writeInt(userId);
            _data.writeString(pkg);
            MiscUtils.writeNullableParcelable(_data, notification, 0);
            mRemote.transact(3, _data, _reply, 0);

            _reply.readException();

            return (Notification) MiscUtils.readNullableParcelable(_reply, Notification.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void cancelAllNotifications(String pkg) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICNotificationManager");
            _data.writeString(pkg);
            mRemote.transact(4, _data, _reply, 0);
            // Void calls still wait for the reply so that remote exceptions reach the caller.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public PendingIntent getPendingIntent(int userId, String mPkg, int id, String tag, String action, int requestCode, PendingIntent pendingIntent) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICNotificationManager");
            _data.writeInt(userId);
            _data.writeString(mPkg);
            _data.writeInt(id);
            _data.writeString(tag);
            _data.writeString(action);
            _data.writeInt(requestCode);
            // The seven arguments go out in signature order, with the PendingIntent last.
            MiscUtils.writeNullableParcelable(_data, pendingIntent, 0);
            mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
            return (PendingIntent) MiscUtils.readNullableParcelable(_reply, PendingIntent.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setComponentEnabled(ComponentName pkg, boolean enable) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICNotificationManager");
            MiscUtils.writeNullableParcelable(_data, pkg, 0);
            // Booleans are sent as ints: 1 for true and 0 for false.
            _data.writeInt(enable ? 1 : 0);
            mRemote.transact(6, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public NotificationKey getChannel(int userId, String pkg, String channel) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICNotificationManager");
            _data.writeInt(userId);
            _data.writeString(pkg);
            _data.writeString(channel);
            mRemote.transact(7, _data, _reply, 0);
            _reply.readException();
            return (NotificationKey) MiscUtils.readNullableParcelable(_reply, NotificationKey.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public NotificationChannel getNotificationChannel(String channelId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICNotificationManager");
            _data.writeString(channelId);
            mRemote.transact(8, _data, _reply, 0);
            _reply.readException();
            return (NotificationChannel) MiscUtils.readNullableParcelable(_reply, NotificationChannel.CREATOR);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean areNotificationsEnabled(String pkg) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICNotificationManager");
            _data.writeString(pkg);
            mRemote.transact(9, _data, _reply, 0);
            _reply.readException();
            // Any nonzero int in the reply counts as true.
            _result = (0 != _reply.readInt());
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isPackageSuspended(int userId, String pkg) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICNotificationManager");
            _data.writeInt(userId);
            _data.writeString(pkg);
            // Code 10 is not used by this proxy, which goes from 9 straight to 11; the codes have
            // to stay exactly as the receiver defines them.
            mRemote.transact(11, _data, _reply, 0);
            _reply.readException();
            _result = (0 != _reply.readInt());
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setNotificationsEnabled(int userId, String pkg, boolean enable) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.welrovex.chaos.host.ICNotificationManager");
            _data.writeInt(userId);
            _data.writeString(pkg);
            _data.writeInt(enable ? 1 : 0);
            mRemote.transact(12, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
