/*
 * Defines a Binder interface for package-manager style queries, most keyed by a user id and a
 * package name, together with the code that carries each call between processes. A caller gets an
 * implementation from Stub.asInterface. Within the same process that is the Stub subclass itself;
 * otherwise it is a Proxy that writes the arguments into a Parcel, sends them under a numbered
 * transaction code and reads the result back. On the receiving side Stub.onTransact checks the
 * interface token, reads the arguments in the order the Proxy wrote them, calls the abstract
 * method a subclass supplies, and writes the no-exception marker and the result. The _Parcel
 * helpers set the null-marker format both sides use for single objects and lists, and Default is
 * an implementation that does nothing and returns zero or null.
 */
package com.welrovex.chaos.host;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * Methods returning a raw List leave the element type to the Proxy's decoding. It reads
 * ProviderInfo for queryContentProviders, ResolveInfo for all four queryIntent methods,
 * PackageInfo for getInstalledPackages and getPackagesHoldingPermissions, ApplicationInfo for
 * getInstalledApplications, PermissionInfo for queryPermissionsByGroup and PermissionGroupInfo for
 * getPermissionGroups. An implementation must return elements of the matching Parcelable type, or
 * the reading side will misparse the reply.
 */
public interface ICPackageManager extends IInterface {

    /**
     * Returns nothing. Any size data can only reach the caller through the observer, so a Proxy
     * call reports just whether the remote side wrote an exception.
     */
    void getPackageSizeInfo(int userId, String packageName, IPackageStatsObserver observer)
        throws RemoteException;

    /**
     * Declares no RemoteException. The Proxy catches a transport failure and returns 0, so callers
     * cannot tell a failed call from a uid of 0.
     */
    int getPackageUid(int userId, String packageName);

    /** Whether a clone (userId, packageName) holds permission: it requests it and hostPackage holds it. */
    int checkPackagePermission(int userId, String permission, String packageName, String hostPackage)
            throws RemoteException;

    /**
     * The int comes back exactly as the implementation returns it. The Proxy adds no mapping and
     * no range check.
     */
    int getApplicationEnabledSetting(int userId, String packageName) throws RemoteException;

    /**
     * componentName may be null. It is sent behind a 0/1 presence flag and arrives as null on the
     * receiving side.
     */
    void setComponentEnabledSetting( int userId, ComponentName componentName,
            int newState, int flags) throws RemoteException;

    /**
     * Uses the same null-capable ComponentName encoding as setComponentEnabledSetting, and returns
     * the implementation's int unchanged.
     */
    int getComponentEnabledSetting(int userId, ComponentName componentName)
        throws RemoteException;

    /**
     * The user id and the three strings travel in this parameter order. Each string may be null,
     * because Parcel strings carry their own null marker.
     */
    int comparePackageSignatures(int userId, String pkg1, String pkg2, String permission)
            throws RemoteException;

    /**
     * Each element of the returned list must be a ProviderInfo, since the Proxy decodes the reply
     * with ProviderInfo.CREATOR.
     */
    List queryContentProviders(int userId, String processName, String metaDataKey, int flags)
            throws RemoteException;

    /**
     * A null result is allowed. It is sent as a 0 marker and the Proxy returns null.
     */
    PackageInfo getPackageInfo(int userId, String packageName, int flags)
            throws RemoteException;

    ApplicationInfo getApplicationInfo(int userId, String packageName, int flags)
            throws RemoteException;

    /**
     * For these four queries the intent may be null, because it is sent behind a presence flag,
     * and resolvedType may be null. The Proxy decodes every result list as ResolveInfo, including
     * the one from queryIntentProviders.
     */
    List queryIntentReceivers(int userId, String packageName, Intent intent, String resolvedType, int flags)
            throws RemoteException;

    List queryIntentActivities(int userId, String packageName, Intent intent, String resolvedType, int flags)
            throws RemoteException;

    List queryIntentProviders(int userId, String packageName, Intent intent, String resolvedType, int flags)
            throws RemoteException;

    List queryIntentServices(int userId, String packageName, Intent intent, String resolvedType, int flags)
            throws RemoteException;

    /**
     * The lookup is by authority, not by package name. A null result crosses as a 0 marker.
     */
    ProviderInfo resolveContentProvider(int userId, String authority, String metaDataKey, int flags)
            throws RemoteException;

    /**
     * The four component lookups below share one argument layout: user id, package name, the
     * ComponentName behind a presence flag, then flags. getReceiverInfo also returns an
     * ActivityInfo.
     */
    ActivityInfo getActivityInfo(int userId, String packageName, ComponentName componentName, int flags)
            throws RemoteException;

    ActivityInfo getReceiverInfo(int userId, String packageName, ComponentName componentName, int flags)
            throws RemoteException;

    ServiceInfo getServiceInfo(int userId, String packageName, ComponentName componentName, int flags)
            throws RemoteException;

    ProviderInfo getProviderInfo(int userId, String packageName, ComponentName componentName, int flags)
            throws RemoteException;

    /**
     * One of only two methods without a user id. The wire data is just the nullable intent
     * followed by the flags.
     */
    ResolveInfo resolveIntent(Intent intent, int flags) throws RemoteException;

    /**
     * Has no user id and declares no RemoteException. The Proxy returns null when the transport
     * fails, the same value it returns for a missing installer.
     */
    String getInstallerPackageName(String packageName);

    /**
     * A null list is allowed. It is written as a -1 count, and Parcel.createTypedArrayList turns
     * that back into null.
     */
    List getInstalledPackages(int userId, int flags) throws RemoteException;

    List getInstalledApplications(int userId, int flags) throws RemoteException;

    /**
     * permissions may be null. Parcel.writeStringArray writes a -1 length for it, and
     * createStringArray on the receiving side yields null again.
     */
    List getPackagesHoldingPermissions(int userId, String packageName, String[] permissions, int flags)
            throws RemoteException;

    /**
     * Arguments go as user id, group name, then package name. Both strings may be null.
     */
    List queryPermissionsByGroup(int userId, String groupName, String packageName)
            throws RemoteException;

    List getPermissionGroups(int userId, String packageName) throws RemoteException;

    PermissionGroupInfo getPermissionGroupInfo(int userId, String groupName, String packageName)
            throws RemoteException;

    /**
     * Wire format for single Parcelables and lists, used by both the Stub and the Proxy. Each
     * object is preceded by an int, 1 when present and 0 for null. A list is preceded by its size,
     * or -1 for a null list.
     */
    class _Parcel {
        /**
         * Reads the presence int first, so the cursor moves past it even when the result is null.
         * Any non-zero value counts as present, and 0 returns null without calling the creator.
         */
        private static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        /**
         * For a list of two items whose second item is null, this writes 2, then 1 and the first
         * item's payload, then 0. Parcel.createTypedArrayList reads this back as a two-element
         * list whose second entry is null.
         */
        private static void writeTypedList(Parcel parcel, List list, int flags) {
            // A -1 count marks a null list, which stays distinct from an empty list written as
            // count 0.
            if (list == null) {
                parcel.writeInt(-1);
            } else {
                int size = list.size();
                parcel.writeInt(size);
                // Each element is cast to Parcelable. An element of any other type throws
                // ClassCastException partway through the write, leaving the reply incomplete.
                for (int i = 0; i < size; i++) {
                    writeParcelable(parcel, (Parcelable) list.get(i), flags);
                }
            }
        }

        /**
         * This is the writing counterpart of readParcelable. flags go straight to writeToParcel,
         * so the Stub's return-value flag reaches each object.
         */
        private static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }
    }

    /**
     * Receiving side of the interface. A subclass supplies the methods, and onTransact maps each
     * incoming code to one of them. Both sides use the transaction numbers declared at the end of
     * this class.
     */
    abstract class Stub extends Binder implements ICPackageManager {
        /**
         * Token written first in every call Parcel and checked by enforceInterface. The
         * INTERFACE_TRANSACTION case also returns it as the reply, so a proxy and a stub work
         * together only when their strings match exactly.
         */
        private static final String DESCRIPTOR = "com.welrovex.chaos.host.ICPackageManager";

        public Stub() {
            // Registering the object under DESCRIPTOR makes queryLocalInterface on this Binder
            // return the object itself. asInterface relies on that to skip marshalling within one
            // process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder owned by this process yields the local
         * implementation, with calls made directly and arguments passed without copying. Any other
         * binder is wrapped in a new Proxy on each call.
         */
        public static ICPackageManager asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check guards against a local interface registered under the same
            // descriptor by an unrelated class. Such a binder falls through to a Proxy.
            if (iInterface != null && iInterface instanceof ICPackageManager)
                return (ICPackageManager) iInterface;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own Binder, so passing it to another process hands over this object.
            return this;
        }

        /**
         * Every handled case returns true after writing the reply. Each case must read its
         * arguments in the exact order and types the matching Proxy method writes them, because
         * the Parcel has no field names and one misread shifts every later field.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int transactFlags)
                throws RemoteException {
            // Every call transaction carries the interface token, known or not
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                // Codes outside the call range, such as INTERFACE_TRANSACTION, carry no token, so
                // checking them would misread their data. For a call Parcel with another
                // interface's token, Parcel.enforceInterface throws SecurityException before any
                // argument is read.
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                // Answers the interface-name query with the descriptor alone and no exception
                // marker.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // The second int is what the Proxy writes as flags. Here it is held in a local
                // named version and passed as the flags argument.
                case TRANSACTION_getInstalledApplications: {
                    int userId = data.readInt();
                    int version = data.readInt();

                    List _list = getInstalledApplications(userId, version);

                    reply.writeNoException();
                    // PARCELABLE_WRITE_RETURN_VALUE tells each object's writeToParcel that it is
                    // being written as a method result. The same flag is used for every object and
                    // list reply in this switch.
                    _Parcel.writeTypedList(reply, _list, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_getPackageSizeInfo: {
                    int userId = data.readInt();
                    String packageName = data.readString();
                    // asInterface gives null for a null binder. Otherwise it gives a proxy to the
                    // caller's observer, or the observer itself if it lives in this process.
                    IPackageStatsObserver _arg2 = IPackageStatsObserver.Stub.asInterface(data.readStrongBinder());

                    getPackageSizeInfo(userId, packageName, _arg2);

                    // Only the no-exception marker is written. There is no result, which matches
                    // the Proxy reading nothing after readException.
                    reply.writeNoException();
                    return true;
                }
                // Reads the user id and then three strings, matching the four writes in the
                // Proxy's comparePackageSignatures.
                case TRANSACTION_comparePackageSignatures: {
                    int userId = data.readInt();
                    String pkg1 = data.readString();
                    String pkg2 = data.readString();
                    String permission = data.readString();

                    int result = comparePackageSignatures(userId, pkg1, pkg2, permission);

                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Reads the strings as permission, package name, then host package, the order
                // checkPackagePermission's Proxy uses.
                case TRANSACTION_checkPackagePermission: {
                    int userId = data.readInt();
                    String permission = data.readString();
                    String packageName = data.readString();
                    String hostPackage = data.readString();
                    int result = checkPackagePermission(userId, permission, packageName, hostPackage);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // The uid goes out as a plain int. A failure on the serving side surfaces to the
                // Proxy only as a RemoteException, which it turns into 0.
                case TRANSACTION_getPackageUid: {
                    int userId = data.readInt();
                    String packageName = data.readString();
                    int packageUid = getPackageUid(userId, packageName);
                    reply.writeNoException();
                    reply.writeInt(packageUid);
                    return true;
                }
                // The setting is returned as a raw int with no translation.
                case TRANSACTION_getApplicationEnabledSetting: {
                    int userId = data.readInt();
                    String packageName = data.readString();
                    int result = getApplicationEnabledSetting(userId, packageName);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Reads user id, package name, then flags. A null PackageInfo is encoded as a
                // single 0 int.
                case TRANSACTION_getPackageInfo: {
                    int userId = data.readInt();
                    String packageName = data.readString();
                    int flags = data.readInt();
                    PackageInfo result = getPackageInfo( userId, packageName, flags);
                    reply.writeNoException();
                    _Parcel.writeParcelable( reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // Same layout as getPackageInfo: user id, package name and flags in, one nullable
                // Parcelable out.
                case TRANSACTION_getApplicationInfo: {
                    int userId = data.readInt();
                    String packageName = data.readString();
                    int flags = data.readInt();
                    ApplicationInfo result = getApplicationInfo( userId, packageName, flags);
                    reply.writeNoException();
                    _Parcel.writeParcelable( reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // The ComponentName is read through its presence flag before newState and flags,
                // the order the Proxy writes them. Nothing but the marker goes back.
                case TRANSACTION_setComponentEnabledSetting: {
                    int userId = data.readInt();
                    ComponentName componentName = _Parcel.readParcelable( data, ComponentName.CREATOR);
                    int value = data.readInt();
                    int flags = data.readInt();
                    setComponentEnabledSetting( userId, componentName, value, flags);
                    reply.writeNoException();
                    return true;
                }
                // Decodes a possibly null ComponentName and replies with the int setting.
                case TRANSACTION_getComponentEnabledSetting: {
                    int userId = data.readInt();
                    ComponentName componentName = _Parcel.readParcelable( data, ComponentName.CREATOR);
                    int result = getComponentEnabledSetting( userId, componentName);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // A null list from the implementation goes out as count -1, and the Proxy returns
                // it as null.
                case TRANSACTION_queryContentProviders: {
                    int userId = data.readInt();
                    String processName = data.readString();
                    String metaDataKey = data.readString();
                    int flags = data.readInt();
                    List _list = queryContentProviders(userId, processName, metaDataKey, flags);
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, _list, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // The four intent queries share this read order: user id, package name, nullable
                // intent, resolved type, flags.
                case TRANSACTION_queryIntentActivities: {
                    int userId = data.readInt();
                    String packageName = data.readString();
                    Intent intent = _Parcel.readParcelable(data, Intent.CREATOR);
                    String resolveType = data.readString();
                    int flags = data.readInt();
                    List _list = queryIntentActivities(userId, packageName, intent, resolveType, flags);
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, _list, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // Same layout as queryIntentActivities. The list written here is read back by the
                // Proxy with ResolveInfo.CREATOR.
                case TRANSACTION_queryIntentProviders: {
                    int userId = data.readInt();
                    String packageName = data.readString();
                    Intent intent = _Parcel.readParcelable(data, Intent.CREATOR);
                    String resolveType = data.readString();
                    int flags = data.readInt();
                    List _list = queryIntentProviders(userId, packageName, intent, resolveType, flags);
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, _list, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // Receivers use the intent-query layout, with the list decoded as ResolveInfo on
                // the calling side.
                case TRANSACTION_queryIntentReceivers: {
                    int userId = data.readInt();
                    String packageName = data.readString();
                    Intent intent = _Parcel.readParcelable(data, Intent.CREATOR);
                    String resolveType = data.readString();
                    int flags = data.readInt();
                    List _list = queryIntentReceivers(userId, packageName, intent, resolveType, flags);
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, _list, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // Services use the same five-field intent-query layout.
                case TRANSACTION_queryIntentServices: {
                    int userId = data.readInt();
                    String packageName = data.readString();
                    Intent intent = _Parcel.readParcelable(data, Intent.CREATOR);
                    String resolveType = data.readString();
                    int flags = data.readInt();
                    List _list = queryIntentServices(userId, packageName, intent, resolveType, flags);
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, _list, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // Reads authority and metadata key as strings, then flags, and replies with one
                // nullable ProviderInfo.
                case TRANSACTION_resolveContentProvider: {
                    int userId = data.readInt();
                    String authority = data.readString();
                    String metaDataKey = data.readString();
                    int flags = data.readInt();
                    ProviderInfo result = resolveContentProvider( userId, authority, metaDataKey, flags);
                    reply.writeNoException();
                    _Parcel.writeParcelable( reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // The four component lookups read package name before the ComponentName, matching
                // the Proxy, which writes the string and then the flagged component.
                case TRANSACTION_getActivityInfo: {
                    int userId = data.readInt();
                    String packageName = data.readString();
                    ComponentName componentName = _Parcel.readParcelable( data, ComponentName.CREATOR);
                    int flags = data.readInt();
                    ActivityInfo result = getActivityInfo( userId, packageName, componentName, flags);
                    reply.writeNoException();
                    _Parcel.writeParcelable( reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // Uses the component-lookup layout, and the reply is written as an ActivityInfo.
                case TRANSACTION_getReceiverInfo: {
                    int userId = data.readInt();
                    String packageName = data.readString();
                    ComponentName componentName = _Parcel.readParcelable( data, ComponentName.CREATOR);
                    int flags = data.readInt();
                    ActivityInfo result = getReceiverInfo( userId, packageName, componentName, flags);
                    reply.writeNoException();
                    _Parcel.writeParcelable( reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // Uses the component-lookup layout with a ServiceInfo reply.
                case TRANSACTION_getServiceInfo: {
                    int userId = data.readInt();
                    String packageName = data.readString();
                    ComponentName componentName = _Parcel.readParcelable( data, ComponentName.CREATOR);
                    int flags = data.readInt();
                    ServiceInfo result = getServiceInfo( userId, packageName, componentName, flags);
                    reply.writeNoException();
                    _Parcel.writeParcelable( reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // Uses the component-lookup layout with a ProviderInfo reply.
                case TRANSACTION_getProviderInfo: {
                    int userId = data.readInt();
                    String packageName = data.readString();
                    ComponentName componentName = _Parcel.readParcelable( data, ComponentName.CREATOR);
                    int flags = data.readInt();
                    ProviderInfo result = getProviderInfo( userId, packageName, componentName, flags);
                    reply.writeNoException();
                    _Parcel.writeParcelable( reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // The call data starts directly with the nullable intent, because this method
                // takes no user id.
                case TRANSACTION_resolveIntent: {
                    Intent intent = _Parcel.readParcelable( data, Intent.CREATOR);
                    int flags = data.readInt();
                    ResolveInfo result = resolveIntent( intent, flags);
                    reply.writeNoException();
                    _Parcel.writeParcelable( reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // Reads only the package name and replies with a nullable string after the marker.
                case TRANSACTION_getInstallerPackageName: {
                    String packageName = data.readString();
                    String installerPackageName = getInstallerPackageName( packageName);
                    reply.writeNoException();
                   reply.writeString(installerPackageName);
                    return true;
                }
                // User id, then flags. The PackageInfo list goes out with the count-and-marker
                // format.
                case TRANSACTION_getInstalledPackages: {
                    int userId = data.readInt();
                    int flags = data.readInt();
                    List result = getInstalledPackages( userId, flags);
                    reply.writeNoException();
                    _Parcel.writeTypedList( reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // createStringArray reads the length-prefixed array the Proxy wrote with
                // writeStringArray, giving null for a -1 length.
                case TRANSACTION_getPackagesHoldingPermissions: {
                    int userId = data.readInt();
                    String packageName = data.readString();
                    String[] p_names = data.createStringArray();
                    int flags = data.readInt();
                    List _list = getPackagesHoldingPermissions(userId, packageName, p_names, flags);
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, _list, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // Reads the group name before the package name, as the Proxy writes them.
                case TRANSACTION_queryPermissionsByGroup: {
                    int userId = data.readInt();
                    String groupName = data.readString();
                    String packageName = data.readString();
                    List _list = queryPermissionsByGroup(userId, groupName, packageName);
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, _list, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // Replies with the PermissionGroupInfo list, or -1 when the implementation returns
                // null.
                case TRANSACTION_getPermissionGroups: {
                    int userId = data.readInt();
                    String packageName = data.readString();
                    List _list = getPermissionGroups(userId, packageName);
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, _list, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // Replies with one nullable PermissionGroupInfo.
                case TRANSACTION_getPermissionGroupInfo: {
                    int userId = data.readInt();
                    String groupName = data.readString();
                    String packageName = data.readString();
                    PermissionGroupInfo result = getPermissionGroupInfo( userId, groupName, packageName);
                    reply.writeNoException();
                    _Parcel.writeParcelable( reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
            }
            // Unknown codes go to Binder.onTransact, which handles the framework's own codes and
            // returns false for the rest. A call-range code with no case here has already had its
            // token checked above.
            return super.onTransact(code, data, reply, transactFlags);
        }

        /**
         * Calling-side implementation used when the binder lives in another process. Each method
         * writes the token and the arguments, makes a blocking transact with flags 0, rethrows any
         * remote exception through readException, and decodes the result.
         */
        private static class Proxy implements ICPackageManager {
            /**
             * The only state is the binder. Methods share nothing else, so each call builds and
             * frees its own Parcels.
             */
            private IBinder remote;

            Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, so passing this proxy on passes the original
                // remote object rather than a new one.
                return remote;
            }

            @Override
            public void getPackageSizeInfo( int userId, String packageName, IPackageStatsObserver observer)
                    throws RemoteException {
                // Parcel.obtain takes Parcels from a shared pool. The finally block recycles both
                // on every path, and results are read out before recycling, since a recycled
                // Parcel must not be touched.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    // writeStrongInterface writes the observer's binder, or a null binder when
                    // observer is null. The Stub reads it back with readStrongBinder.
                    _data.writeStrongInterface(observer);
                    remote.transact(TRANSACTION_getPackageSizeInfo, _data, _reply, 0);
                    // readException throws whatever exception the Stub's side wrote, and returns
                    // normally after writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The local parameter is named user, but it is written in the same first int slot the
             * Stub reads as userId.
             */
            @Override
            public int comparePackageSignatures(int user, String pkg1, String pkg2, String permission)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(user);
                    _data.writeString(pkg1);
                    _data.writeString(pkg2);
                    _data.writeString(permission);
                    remote.transact(TRANSACTION_comparePackageSignatures, _data, _reply, 0);
                    _reply.readException();
                    // The int is read before the finally block recycles the reply.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the strings in the order permission, packageName, hostPackage, matching the
             * Stub's reads.
             */
            @Override
            public int checkPackagePermission(int userId, String permission, String packageName, String hostPackage)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(permission);
                    _data.writeString(packageName);
                    _data.writeString(hostPackage);
                    remote.transact(TRANSACTION_checkPackagePermission, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The interface declares no checked exception here, so the RemoteException from
             * transact or readException is caught below.
             */
            @Override
            public int getPackageUid(int userId, String packageName) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    remote.transact(TRANSACTION_getPackageUid, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } catch (RemoteException e) {
                    // A transport or remote failure becomes uid 0. Exceptions readException raises
                    // that are not RemoteException, such as a SecurityException from the serving
                    // side, still propagate.
                    return 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Returns the raw int setting, and remote failures propagate as RemoteException.
             */
            @Override
            public int getApplicationEnabledSetting(int userId, String packageName)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    remote.transact(TRANSACTION_getApplicationEnabledSetting, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public PackageInfo getPackageInfo( int userId, String packageName, int flags)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _data.writeInt(flags);
                    remote.transact(TRANSACTION_getPackageInfo, _data, _reply, 0);
                    _reply.readException();
                    // A 0 marker in the reply yields null without calling PackageInfo.CREATOR.
                    return _Parcel.readParcelable( _reply, PackageInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * flags 0 is passed to the ComponentName's writeToParcel because this is an argument,
             * not a return value.
             */
            @Override
            public void setComponentEnabledSetting( int userId, ComponentName componentName,
                    int newState, int flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( DESCRIPTOR);
                    _data.writeInt(userId);
                    _Parcel.writeParcelable(_data, componentName, 0);
                    _data.writeInt(newState);
                    _data.writeInt(flags);
                    remote.transact(TRANSACTION_setComponentEnabledSetting, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getComponentEnabledSetting( int userId, ComponentName componentName)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // The result is stored in a local and returned after the finally block. The effect
                // matches the other methods, which return from inside the try.
                int _result;
                try {
                    _data.writeInterfaceToken( DESCRIPTOR);
                    _data.writeInt(userId);
                    _Parcel.writeParcelable( _data, componentName, 0);
                    // Stub.TRANSACTION_getComponentEnabledSetting is the same constant the
                    // unqualified names elsewhere refer to.
                    remote.transact(Stub.TRANSACTION_getComponentEnabledSetting, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ApplicationInfo getApplicationInfo(int userId, String packageName, int flags)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _data.writeInt(flags);
                    remote.transact(TRANSACTION_getApplicationInfo, _data, _reply, 0);
                    _reply.readException();
                    // Decodes one nullable ApplicationInfo through the presence marker.
                    return _Parcel.readParcelable( _reply, ApplicationInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List queryContentProviders(int userId, String processName, String metaDataKey, int flags)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(processName);
                    _data.writeString(metaDataKey);
                    _data.writeInt(flags);
                    remote.transact(TRANSACTION_queryContentProviders, _data, _reply, 0);
                    _reply.readException();
                    // Reads the count written by _Parcel.writeTypedList: -1 gives null, and
                    // otherwise each element's 0/1 marker decides between null and a ProviderInfo.
                    return _reply.createTypedArrayList(ProviderInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes user id, package name, the intent behind a presence flag, resolved type and
             * flags. The other intent queries below use the same layout.
             */
            @Override
            public List queryIntentReceivers(int userId, String packageName, Intent intent, String resolveType, int flags)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _Parcel.writeParcelable(_data, intent, 0);
                    _data.writeString(resolveType);
                    _data.writeInt(flags);
                    remote.transact(TRANSACTION_queryIntentReceivers, _data, _reply, 0);
                    _reply.readException();
                    // Receivers come back as ResolveInfo entries, not ActivityInfo.
                    return _reply.createTypedArrayList(ResolveInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List queryIntentActivities(int userId, String packageName, Intent intent, String resolveType, int flags)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _Parcel.writeParcelable(_data, intent, 0);
                    _data.writeString(resolveType);
                    _data.writeInt(flags);
                    remote.transact(TRANSACTION_queryIntentActivities, _data, _reply, 0);
                    _reply.readException();
                    // Returns a list of ResolveInfo, with null entries kept where the serving side
                    // wrote a 0 marker.
                    return _reply.createTypedArrayList(ResolveInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List queryIntentProviders(int userId, String packageName, Intent intent, String resolveType, int flags)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _Parcel.writeParcelable(_data, intent, 0);
                    _data.writeString(resolveType);
                    _data.writeInt(flags);
                    remote.transact(TRANSACTION_queryIntentProviders, _data, _reply, 0);
                    _reply.readException();
                    // Provider results are decoded with ResolveInfo.CREATOR, so the serving side
                    // must put ResolveInfo objects in this list.
                    return _reply.createTypedArrayList(ResolveInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List queryIntentServices(int userId, String packageName, Intent intent, String resolveType, int flags)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _Parcel.writeParcelable(_data, intent, 0);
                    _data.writeString(resolveType);
                    _data.writeInt(flags);
                    remote.transact(TRANSACTION_queryIntentServices, _data, _reply, 0);
                    _reply.readException();
                    // Services also come back as ResolveInfo entries.
                    return _reply.createTypedArrayList(ResolveInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends user id, authority, metadata key and flags, and decodes one nullable
             * ProviderInfo.
             */
            @Override
            public ProviderInfo resolveContentProvider( int userId, String authority, String metaDataKey,
                    int flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(authority);
                    _data.writeString( metaDataKey);
                    _data.writeInt(flags);
                    remote.transact(TRANSACTION_resolveContentProvider, _data, _reply, 0);
                    _reply.readException();
                    return _Parcel.readParcelable( _reply, ProviderInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the package name as a string before the flagged ComponentName, the order the
             * Stub reads.
             */
            @Override
            public ActivityInfo getActivityInfo( int userId, String packageName, ComponentName componentName,
                    int flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _Parcel.writeParcelable( _data, componentName, 0);
                    _data.writeInt(flags);
                    remote.transact(TRANSACTION_getActivityInfo, _data, _reply, 0);
                    _reply.readException();
                    return _Parcel.readParcelable( _reply, ActivityInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Decoded with ActivityInfo.CREATOR, the same type getActivityInfo returns.
             */
            @Override
            public ActivityInfo getReceiverInfo( int userId, String packageName, ComponentName componentName,
                    int flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _Parcel.writeParcelable( _data, componentName, 0);
                    _data.writeInt(flags);
                    remote.transact(TRANSACTION_getReceiverInfo, _data, _reply, 0);
                    _reply.readException();
                    return _Parcel.readParcelable( _reply, ActivityInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same component layout, returning a nullable ServiceInfo.
             */
            @Override
            public ServiceInfo getServiceInfo( int userId, String packageName, ComponentName componentName,
                    int flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _Parcel.writeParcelable( _data, componentName, 0);
                    _data.writeInt(flags);
                    remote.transact(TRANSACTION_getServiceInfo, _data, _reply, 0);
                    _reply.readException();
                    return _Parcel.readParcelable( _reply, ServiceInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same component layout, returning a nullable ProviderInfo.
             */
            @Override
            public ProviderInfo getProviderInfo( int userId, String packageName, ComponentName componentName,
                    int flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _Parcel.writeParcelable( _data, componentName, 0);
                    _data.writeInt(flags);
                    remote.transact(TRANSACTION_getProviderInfo, _data, _reply, 0);
                    _reply.readException();
                    return _Parcel.readParcelable( _reply, ProviderInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ResolveInfo resolveIntent(Intent intent, int flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( DESCRIPTOR);
                    // With no user id, the nullable intent comes directly after the token.
                    _Parcel.writeParcelable( _data, intent, 0);
                    _data.writeInt( flags);
                    remote.transact(TRANSACTION_resolveIntent, _data, _reply, 0);
                    _reply.readException();
                    return _Parcel.readParcelable( _reply, ResolveInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The interface declares no checked exception here, so remote failures are caught
             * below.
             */
            @Override
            public String getInstallerPackageName( String packageName) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( DESCRIPTOR);
                    _data.writeString( packageName);
                    remote.transact(TRANSACTION_getInstallerPackageName, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } catch (RemoteException e) {
                    // A failed call returns null, which callers cannot tell apart from a package
                    // with no installer.
                    return null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List getInstalledPackages( int userId, int flags)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeInt(flags);
                    remote.transact(TRANSACTION_getInstalledPackages, _data, _reply, 0);
                    _reply.readException();
                    // Returns null if the Stub wrote -1 for a null list.
                    return _reply.createTypedArrayList( PackageInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List getInstalledApplications(int userId, int flags)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeInt(flags);
                    remote.transact(TRANSACTION_getInstalledApplications, _data, _reply, 0);
                    _reply.readException();
                    // The list is decoded as ApplicationInfo entries.
                    return _reply.createTypedArrayList(ApplicationInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List getPackagesHoldingPermissions(int userId, String packageName, String[] permissions, int flags)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    // A null permissions array is written as length -1 and read back as null.
                    _data.writeStringArray(permissions);
                    _data.writeInt(flags);
                    remote.transact(TRANSACTION_getPackagesHoldingPermissions, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createTypedArrayList(PackageInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List queryPermissionsByGroup(int userId, String groupName, String packageName)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(groupName);
                    _data.writeString(packageName);
                    remote.transact(TRANSACTION_queryPermissionsByGroup, _data, _reply, 0);
                    _reply.readException();
                    // Entries are decoded as PermissionInfo.
                    return _reply.createTypedArrayList(PermissionInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List getPermissionGroups(int userId, String packageName)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    remote.transact(TRANSACTION_getPermissionGroups, _data, _reply, 0);
                    _reply.readException();
                    // Entries are decoded as PermissionGroupInfo.
                    return _reply.createTypedArrayList(PermissionGroupInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public PermissionGroupInfo getPermissionGroupInfo( int userId, String groupName, String packageName)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken( DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(groupName);
                    _data.writeString(packageName);
                    remote.transact(TRANSACTION_getPermissionGroupInfo, _data, _reply, 0);
                    _reply.readException();
                    // One nullable PermissionGroupInfo, read through the presence marker.
                    return _Parcel.readParcelable( _reply, PermissionGroupInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes start at IBinder.FIRST_CALL_TRANSACTION, which is 1, so getPackageInfo is 1 + 7 =
         * 8. The Stub and the Proxy both read these constants, and a caller and a server in
         * different processes dispatch correctly only while both are built with the same
         * numbering. The numbering does not follow the order of the interface methods.
         */
        static final int TRANSACTION_getPackageSizeInfo = (IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_getPackageUid = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getApplicationEnabledSetting = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setComponentEnabledSetting = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getComponentEnabledSetting = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_comparePackageSignatures = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_queryContentProviders = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getPackageInfo = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getApplicationInfo = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_queryIntentReceivers = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_queryIntentActivities = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_queryIntentProviders = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_queryIntentServices = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_resolveContentProvider = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_getActivityInfo = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_getReceiverInfo = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_getServiceInfo = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_getProviderInfo = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_resolveIntent = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_getInstallerPackageName = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_getInstalledPackages = (IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_getInstalledApplications = (IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_queryPermissionsByGroup = (IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_getPermissionGroups = (IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_getPermissionGroupInfo = (IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_getPackagesHoldingPermissions = (IBinder.FIRST_CALL_TRANSACTION + 25);
        /**
         * The highest code used is FIRST_CALL_TRANSACTION + 26, well inside the range that
         * onTransact checks for a token.
         */
        static final int TRANSACTION_checkPackagePermission = (IBinder.FIRST_CALL_TRANSACTION + 26);
    }

    /**
     * Implementation with no behaviour. Every method returns 0, null or nothing and throws no
     * RemoteException. asBinder returns null, so this object has no Binder to pass to another
     * process.
     */
    static class Default implements com.welrovex.chaos.host.ICPackageManager {
        @Override
        public void getPackageSizeInfo(int userId, String packageName, IPackageStatsObserver observer) {

        }

        @Override
        public int comparePackageSignatures(int userId, String pkg1, String pkg2, String permission) {
            // Returns 0 for any pair of packages, whatever arguments are given.
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public int getPackageUid(int userId, String packageName) {
            // Returns uid 0, the same value the Proxy returns on transport failure.
            return 0;
        }

        @Override
        public int checkPackagePermission(int userId, String permission, String packageName, String hostPackage) {
            // Returns 0 for every permission and package, with no check made.
            return 0;
        }

        @Override
        public int getApplicationEnabledSetting(int userId, String packageName) {
            return 0;
        }

        @Override
        public PackageInfo getPackageInfo(int userId, String packageName, int flags) {
            // Every lookup from here to the end returns null, including the list queries, which
            // give null rather than an empty list.
            return null;
        }

        @Override
        public void setComponentEnabledSetting(int userId, ComponentName componentName, int newState, int flags) {

        }

        @Override
        public int getComponentEnabledSetting(int userId, ComponentName componentName) {
            return 0;
        }

        @Override
        public ApplicationInfo getApplicationInfo(int userId, String packageName, int flags) {
            return null;
        }

        @Override
        public List queryContentProviders(int userId, String processName, String metaDataKey, int flags) {
            return null;
        }

        @Override
        public List queryIntentReceivers(int userId, String packageName, Intent intent, String resolvedType, int flags) {
            return null;
        }

        @Override
        public List queryIntentActivities(int userId, String packageName, Intent intent, String resolvedType, int flags) {
            return null;
        }

        @Override
        public List queryIntentProviders(int userId, String packageName, Intent intent, String resolvedType, int flags) {
            return null;
        }

        @Override
        public List queryIntentServices(int userId, String packageName, Intent intent, String resolvedType, int flags) {
            return null;
        }

        @Override
        public ProviderInfo resolveContentProvider(int userId, String authority, String metaDataKey, int flags) {
            return null;
        }

        @Override
        public ActivityInfo getActivityInfo(int userId, String packageName, ComponentName componentName, int flags) {
            return null;
        }

        @Override
        public ActivityInfo getReceiverInfo(int userId, String packageName, ComponentName componentName, int flags) {
            return null;
        }

        @Override
        public ServiceInfo getServiceInfo(int userId, String packageName, ComponentName componentName, int flags) {
            return null;
        }

        @Override
        public ProviderInfo getProviderInfo(int userId, String packageName, ComponentName componentName, int flags) {
            return null;
        }

        @Override
        public ResolveInfo resolveIntent(Intent intent, int flags) {
            return null;
        }

        @Override
        public String getInstallerPackageName(String packageName) {
            // Returns null for every package, the same value the Proxy gives when a call fails.
            return null;
        }

        @Override
        public List getInstalledPackages(int userId, int flags) {
            // Returns null rather than an empty list, so callers must handle null.
            return null;
        }

        @Override
        public List getInstalledApplications(int userId, int flags) {
            return null;
        }

        @Override
        public List getPackagesHoldingPermissions(int userId, String packageName, String[] permissions, int flags) {
            return null;
        }

        @Override
        public List queryPermissionsByGroup(int userId, String groupName, String packageName) {
            return null;
        }

        @Override
        public List getPermissionGroups(int userId, String packageName) {
            return null;
        }

        @Override
        public PermissionGroupInfo getPermissionGroupInfo(int userId, String groupName, String packageName) {
            return null;
        }
    }
}
