/*
 * Defines a Binder interface for a notification service and the code that carries its calls
 * between processes. A caller turns an IBinder into an ICNotificationManager with
 * Stub.asInterface, which returns the local Stub object when the binder lives in the same process
 * and otherwise wraps the binder in a Proxy. Each Proxy method writes the interface token and its
 * arguments into a Parcel, sends them under a fixed transaction code, then reads back either a
 * reported exception or the result. Stub.onTransact reads the same values in the same order, calls
 * the concrete implementation and writes the reply. Nullable parcelables travel as a 1 or 0
 * presence flag followed by the object, through the _Parcel helpers shared by both sides.
 */
package com.welrovex.chaos.host;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.welrovex.chaos.parcel.OriNotification;
import com.welrovex.chaos.parcel.StubNotification;

public interface ICNotificationManager extends IInterface {
    void setNotificationListenerEnabled(ComponentName componentName, boolean enable) throws RemoteException;

    /**
     * The parameter order fixes the wire order: Proxy writes pkg, id, tag, the notification, the
     * component and the token in this sequence, and Stub reads them back the same way.
     */
    StubNotification enqueueNotification(String pkg, int id, String tag,
                                         Notification notification, ComponentName pluginComponent, IBinder token) throws RemoteException;

    boolean areNotificationsEnabled(String packageName) throws RemoteException;

    PendingIntent getNotificationPendingIntent(int userId, String pkg, int id,
                                               String tag, String position, int what, PendingIntent pendingIntent) throws RemoteException;

    NotificationChannel getNotificationChannel(String channelId) throws RemoteException;

    boolean isNotificationBlocked(int uid, String pkg) throws RemoteException;

    OriNotification getActiveNotification(int id, String tag, String pkg) throws RemoteException;

    Notification resolveNotification(int userId, String pkg, Notification notification) throws RemoteException;

    StubNotification createStubNotification(String pkg, int bigTitleRes, String originalChannelId) throws RemoteException;

    void cancelAllNotificationsForPackage(String pkg) throws RemoteException;

    void setNotificationsEnabledForUid(int uid, String pkg, boolean enabled) throws RemoteException;

    /**
     * Declared without throws RemoteException, unlike every other method here, so implementations
     * cannot throw it and the Proxy has to wrap transport failures in an unchecked exception
     * instead.
     */
    void createNotificationChannel(NotificationChannel notificationChannel);
    /**
     * Implementation that does nothing: void methods return at once, object results are null and
     * boolean results false, so notifications look neither enabled nor blocked to a caller holding
     * it.
     */
    class Default implements ICNotificationManager{
        @Override
        public void setNotificationListenerEnabled(ComponentName componentName, boolean enable) {

        }

        @Override
        public StubNotification enqueueNotification(String pkg, int id, String tag,
                Notification notification, ComponentName stubComponent, IBinder token) {
            return null;
        }

        @Override
        public boolean areNotificationsEnabled(String packageName) {
            return false;
        }

        @Override
        public PendingIntent getNotificationPendingIntent(int userId, String pkg, int id,
                String tag, String position, int what, PendingIntent oriIntent) {
            return null;
        }

        @Override
        public NotificationChannel getNotificationChannel(String channelId) {
            return null;
        }

        @Override
        public boolean isNotificationBlocked(int uid, String pkg) {
            return false;
        }

        @Override
        public OriNotification getActiveNotification(int id, String tag, String pkg) {
            return null;
        }

        @Override
        public Notification resolveNotification(int userId, String pkg, Notification notification) {
            return null;
        }

        @Override
        public StubNotification createStubNotification(String pkg, int bigTitleRes, String originalChannelId) {
            return null;
        }

        @Override
        public void cancelAllNotificationsForPackage(String pkg) {

        }

        @Override
        public void setNotificationsEnabledForUid(int uid, String pkg, boolean enabled) {

        }

        @Override
        public void createNotificationChannel(NotificationChannel notificationChannel) {

        }

        /**
         * No Binder stands behind this object, so it has no binder to hand out.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
    /**
     * Server side of the interface: a concrete subclass supplies the methods, and each incoming
     * transaction is decoded in onTransact and dispatched to one of them.
     */
    abstract class Stub extends Binder implements ICNotificationManager{
        /**
         * Returns null for a null binder. It returns the local implementation when
         * queryLocalInterface finds one registered under the descriptor, so same-process calls
         * skip parceling. Otherwise it returns a Proxy that marshals each call.
         */
        public static ICNotificationManager asInterface(IBinder binder) {
            if(binder == null){
                return null;
            }
            // This literal must stay equal to DESCRIPTOR, which the constructor registers; if the
            // two differed, a same-process binder would not be recognised and its calls would go
            // through a Proxy instead.
            IInterface iInterface = binder.queryLocalInterface("com.welrovex.chaos.host.ICNotificationManager");
            if(iInterface != null && (iInterface instanceof ICNotificationManager)){
                return (ICNotificationManager) iInterface;
            }
            return new Proxy(binder);
        }
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on it returns the
            // object itself.
            attachInterface(this,DESCRIPTOR);
        }
        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder that the service hands out.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only application call codes carry an interface token; system codes such as
            // INTERFACE_TRANSACTION lie outside this range and carry none. enforceInterface throws
            // when the token written by the caller does not match DESCRIPTOR, before any argument
            // is read.
            if(code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION){
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code){
                case INTERFACE_TRANSACTION:{
                    // Answers the standard descriptor query with this interface's name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_enqueueNotification:{
                    // Java evaluates arguments left to right, so these reads consume the parcel in
                    // exactly the order Proxy.enqueueNotification wrote it: string, int, string,
                    // flagged Notification, flagged ComponentName, binder. Swapping any two
                    // expressions would misread that field and every one after it.
                    StubNotification stubNotification = enqueueNotification(data.readString(), data.readInt(), data.readString(), (Notification) _Parcel.readNullableParcelable(data, Notification.CREATOR),
                            (ComponentName) _Parcel.readNullableParcelable(data, ComponentName.CREATOR),
                            data.readStrongBinder());
                    // The no-exception marker must come before the result, because the Proxy calls
                    // readException before it reads any value. An exception thrown by the
                    // implementation leaves before this line, so no success marker is written.
                    reply.writeNoException();
                    // Flag 1 has the value of Parcelable.PARCELABLE_WRITE_RETURN_VALUE and marks
                    // the object as a return value; a null result is sent as a lone 0 flag.
                    _Parcel.writeNullableParcelable(reply, stubNotification, 1);
                    return true;
                }
                case TRANSACTION_createStubNotification:{
                    // Reads pkg, bigTitleRes and originalChannelId in the order
                    // Proxy.createStubNotification writes them.
                    StubNotification stubNotification = createStubNotification(data.readString(), data.readInt(), data.readString());
                    reply.writeNoException();
                    _Parcel.writeNullableParcelable(reply, stubNotification, 1);
                    return true;
                }
                case TRANSACTION_resolveNotification:{
                    // Reads userId, pkg and then the flagged Notification, which arrives as null
                    // when the Proxy sent a 0 flag.
                    Notification notification = resolveNotification(data.readInt(),
                            data.readString(), (Notification) _Parcel.readNullableParcelable(data, Notification.CREATOR));
                    reply.writeNoException();
                    _Parcel.writeNullableParcelable(reply, notification, 1);
                    return true;
                }
                case TRANSACTION_cancelAllNotificationsForPackage:{
                    cancelAllNotificationsForPackage(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getNotificationPendingIntent:{
                    // Seven values in Proxy order: userId, pkg, id, tag, position, what, then the
                    // flagged PendingIntent.
                    PendingIntent pendingIntent = getNotificationPendingIntent(data.readInt(), data.readString(), data.readInt(),
                            data.readString(), data.readString(), data.readInt(), (PendingIntent) _Parcel.readNullableParcelable(data, PendingIntent.CREATOR));
                    reply.writeNoException();
                    _Parcel.writeNullableParcelable(reply, pendingIntent, 1);
                    return true;
                }
                case TRANSACTION_setNotificationListenerEnabled:{
                    // Booleans travel as ints; any nonzero value counts as true, which matches the
                    // 1 or 0 the Proxy writes.
                    setNotificationListenerEnabled((ComponentName) _Parcel.readNullableParcelable(data, ComponentName.CREATOR), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getActiveNotification:{
                    OriNotification originNotification = getActiveNotification(data.readInt(), data.readString(),
                            data.readString());
                    reply.writeNoException();
                    _Parcel.writeNullableParcelable(reply, originNotification, 1);
                    return true;
                }
                case TRANSACTION_getNotificationChannel:{
                    NotificationChannel notificationChannel = getNotificationChannel(data.readString());
                    reply.writeNoException();
                    _Parcel.writeNullableParcelable(reply, notificationChannel, 1);
                    return true;
                }
                case TRANSACTION_areNotificationsEnabled:{
                    boolean areNotificationsEnabled = areNotificationsEnabled(data.readString());
                    reply.writeNoException();
                    // The result goes after the no-exception marker, in the slot that
                    // Proxy.areNotificationsEnabled reads with readInt.
                    reply.writeInt(areNotificationsEnabled ? 1 : 0);
                    return true;
                }
                case TRANSACTION_createNotificationChannel:{
                    // No result is written back, so the caller only learns whether an exception
                    // occurred.
                    createNotificationChannel((NotificationChannel) _Parcel.readNullableParcelable(data,NotificationChannel.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isNotificationBlocked:{
                    boolean isNotificationBlocked = isNotificationBlocked(data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(isNotificationBlocked ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setNotificationsEnabledForUid:
                    // Reads uid, pkg and then the enabled flag, matching
                    // Proxy.setNotificationsEnabledForUid.
                    setNotificationsEnabledForUid(data.readInt(), data.readString(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes fall through to Binder's default handling, which serves other system
            // transactions and returns false for codes it does not recognise.
            return super.onTransact(code, data, reply, flags);
        }
        /**
         * Client side: holds the remote binder and turns each method into one synchronous
         * transaction. Each method takes two pooled parcels and recycles both in finally, so they
         * go back to the pool even when transact or readException throws.
         */
        private static class Proxy implements ICNotificationManager {
            private IBinder remote;
            Proxy(IBinder remote){
                this.remote = remote;
            }
            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, so passing this proxy on hands over the
                // service's own binder rather than a new one.
                return this.remote;
            }
            @Override
            public void setNotificationListenerEnabled(ComponentName componentName, boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first, because Stub.onTransact checks it with
                    // enforceInterface before reading any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 marks an ordinary argument, unlike the 1 the Stub uses when writing
                    // results.
                    _Parcel.writeNullableParcelable(data, componentName, 0);
                    data.writeInt(enable ? 1 : 0);
                    // Flags of 0 make this a two-way call that blocks until the service has
                    // written its reply.
                    remote.transact(TRANSACTION_setNotificationListenerEnabled, data, reply, 0);
                    // Rethrows any exception the service reported in the reply; on success it just
                    // consumes the no-exception marker.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public StubNotification enqueueNotification(String pkg, int id,
                    String tag, Notification notification,
                    ComponentName stubComponent, IBinder token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Assigned only after a successful read; if transact or readException throws, the
                // exception propagates and nothing is returned.
                StubNotification _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    data.writeInt(id);
                    data.writeString(tag);
                    _Parcel.writeNullableParcelable(data,notification,0);
                    _Parcel.writeNullableParcelable(data,stubComponent,0);
                    // Sent as a strong reference so the service receives a live binder for the
                    // token.
                    data.writeStrongBinder(token);
                    remote.transact(TRANSACTION_enqueueNotification, data, reply, 0);
                    reply.readException();
                    // A 0 flag in the reply yields null, so callers must be ready for a null
                    // StubNotification.
                    _result = (StubNotification) _Parcel.readNullableParcelable(reply,StubNotification.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean areNotificationsEnabled(String packageName) throws RemoteException {
                // Stays false unless the reply holds a nonzero int, mirroring how Stub encodes the
                // result as 1 or 0.
                boolean enabled = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    this.remote.transact(TRANSACTION_areNotificationsEnabled, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        enabled = true;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return enabled;
            }

            @Override
            public PendingIntent getNotificationPendingIntent(int userId, String pkg,
                    int id, String tag, String position, int what, PendingIntent oriIntent)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                PendingIntent _result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(userId);
                    data.writeString(pkg);
                    data.writeInt(id);
                    data.writeString(tag);
                    data.writeString(position);
                    data.writeInt(what);
                    // The PendingIntent may be null, in which case only a 0 flag is sent and the
                    // service reads null.
                    _Parcel.writeNullableParcelable(data, oriIntent, 0);
                    this.remote.transact(Stub.TRANSACTION_getNotificationPendingIntent, data, reply, 0);
                    reply.readException();
                    _result = (PendingIntent) _Parcel.readNullableParcelable(reply, PendingIntent.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public NotificationChannel getNotificationChannel(String channelId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                NotificationChannel _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(channelId);
                    remote.transact(TRANSACTION_getNotificationChannel, data, reply, 0);
                    reply.readException();
                    _result = (NotificationChannel) _Parcel.readNullableParcelable(reply,NotificationChannel.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isNotificationBlocked(int uid, String pkg) throws RemoteException {
                // Stays false unless the reply carries a nonzero int.
                boolean blocked = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeString(pkg);
                    this.remote.transact(TRANSACTION_isNotificationBlocked, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        blocked = true;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return blocked;
            }

            @Override
            public OriNotification getActiveNotification(int id, String tag,
                    String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                OriNotification _result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(id);
                    data.writeString(tag);
                    data.writeString(pkg);
                    this.remote.transact(Stub.TRANSACTION_getActiveNotification, data, reply, 0);
                    reply.readException();
                    // A 0 presence flag from the service gives null here.
                    _result = (OriNotification) _Parcel.readNullableParcelable(reply, OriNotification.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public Notification resolveNotification(int userId, String pkg,
                    Notification notification) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Notification _result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(userId);
                    data.writeString(pkg);
                    _Parcel.writeNullableParcelable(data, notification, 0);
                    this.remote.transact(Stub.TRANSACTION_resolveNotification, data, reply, 0);
                    reply.readException();
                    // The service may send back a different Notification object or null; the one
                    // passed in is only serialised and never changed here.
                    _result = (Notification) _Parcel.readNullableParcelable(reply, Notification.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public StubNotification createStubNotification(String pkg, int bigTitleRes, String originalChannelId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                StubNotification _result;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(pkg);
                    data.writeInt(bigTitleRes);
                    data.writeString(originalChannelId);
                    this.remote.transact(Stub.TRANSACTION_createStubNotification, data, reply, 0);
                    reply.readException();
                    // As in enqueueNotification, a 0 flag in the reply gives a null
                    // StubNotification.
                    _result = (StubNotification) _Parcel.readNullableParcelable(reply, StubNotification.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void cancelAllNotificationsForPackage(String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    remote.transact(TRANSACTION_cancelAllNotificationsForPackage, data, reply, 0);
                    // No result follows the marker, so once readException returns the call has
                    // completed on the service side.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setNotificationsEnabledForUid(int uid, String pkg,
                    boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeString(pkg);
                    // Encoded as 1 or 0; Stub treats any nonzero int as true.
                    data.writeInt(enabled?1:0);
                    remote.transact(TRANSACTION_setNotificationsEnabledForUid, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void createNotificationChannel(NotificationChannel notificationChannel) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeNullableParcelable(data, notificationChannel, 0);
                    remote.transact(TRANSACTION_createNotificationChannel, data, reply, 0);
                    // readException can also throw unchecked exceptions reported by the service;
                    // only RemoteException is caught and wrapped below, the rest pass through
                    // unchanged.
                    reply.readException();
                } catch (RemoteException e) {
                    // the interface method declares no RemoteException
                    throw new RuntimeException(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
        /**
         * Both the interface token written by Proxy and the reply to INTERFACE_TRANSACTION use
         * this name, so both sides must share it.
         */
        static final String DESCRIPTOR = "com.welrovex.chaos.host.ICNotificationManager";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION in this order, not in the order of the
         * interface methods; for example setNotificationsEnabledForUid is FIRST_CALL_TRANSACTION +
         * 11. Proxy and Stub must use the same numbers, and a new code has to stay at or below
         * LAST_CALL_TRANSACTION so onTransact still enforces its token.
         */
        static final int TRANSACTION_enqueueNotification = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_createStubNotification = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_resolveNotification = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_cancelAllNotificationsForPackage = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getNotificationPendingIntent = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_setNotificationListenerEnabled = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getActiveNotification = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getNotificationChannel = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_areNotificationsEnabled = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_createNotificationChannel = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_isNotificationBlocked = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_setNotificationsEnabledForUid = (IBinder.FIRST_CALL_TRANSACTION + 11);
    }
    /**
     * Helpers shared by Proxy and Stub for parcelables that may be null; the read method must
     * mirror the write method exactly, or every later field in the parcel is misread.
     */
    class _Parcel{
        // Writes a presence flag (1 or 0) followed by the parcelable, if any
        private static void writeNullableParcelable(Parcel parcel,Parcelable value,int flags){
            if(value != null){
                // For example, a non-null ComponentName becomes the int 1 followed by its own
                // fields, while null becomes a single int 0 with nothing after it.
                parcel.writeInt(1);
                value.writeToParcel(parcel, flags);
                return;
            }
            parcel.writeInt(0);
        }
        // Reads a presence flag and, if set, the parcelable that follows it
        private static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
            if (parcel.readInt() != 0) {
                // The creator consumes exactly the bytes that writeToParcel produced, leaving the
                // parcel at the next field; the raw Creator type means callers have to cast the
                // result.
                return creator.createFromParcel(parcel);
            }
            return null;
        }
    }
}
