/*
 * Moves calls for a host-side package, process and activity manager between processes over Binder.
 * A caller turns an IBinder into this interface with Stub.asInterface, getting the service object
 * itself in its own process and a Proxy otherwise. Proxy writes the interface token and each
 * argument into a Parcel, sends it under a TRANSACTION code, then rethrows any reported exception
 * and reads the result. Stub.onTransact checks the token, reads the same values in the same order,
 * calls the subclass method, and writes writeNoException then the result. The _Parcel helpers give
 * both sides one encoding for nullable objects and lists.
 */
package com.welrovex.chaos.host;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ParceledListSlice;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.welrovex.chaos.parcel.CBridge;
import com.welrovex.chaos.parcel.CBroadcastPendingResult;
import com.welrovex.chaos.parcel.CParceledListSlice;
import com.welrovex.chaos.parcel.PlugBadge;
import com.welrovex.chaos.plugin.IPlugClient;

import java.util.List;

import unnamed.ProcessMemoryInfo;

/**
 * Binder contract for the activity-manager service of com.welrovex.chaos.host. It has three
 * implementations in this file: Stub (receiving side, to be subclassed), Proxy (sending side, for
 * binders in another process) and Default (no-op fallback). Stub and Proxy read and write
 * arguments strictly by position. Any change to a signature must be made in the interface,
 * Stub.onTransact and Proxy together.
 */
public interface ICActivityManager extends IInterface {
    /**
     * Proxy sends userId and then pkgName, and hands back the int the service wrote. writeString
     * and readString carry null as its own value, so a null package name reaches the
     * implementation as null.
     */
    int getPackageUid(int userId, String pkgName) throws RemoteException;

    /**
     * The Intent crosses behind a one-int presence marker, so the encoding accepts null. The
     * boolean answer comes back as an int, and Proxy treats any non-zero value as true.
     */
    boolean canStartActivity(int uid, Intent intent) throws RemoteException;

    /**
     * Two-way: Proxy waits for the reply and rethrows through readException whatever the service
     * reported. forceStop takes the same two arguments but is sent one-way, so it gives the caller
     * neither a wait nor an exception.
     */
    void stopPackage(int userId, String pkgName) throws RemoteException;

    boolean isPackageInstalled(int userId, String pkgName) throws RemoteException;

    /**
     * Returned with writeStringArray and read with createStringArray. A null array from the
     * service reaches the caller as null, and an empty array stays empty.
     */
    String[] getPackageNames(int userId) throws RemoteException;

    /**
     * fg is packed as 1 or 0 between the second string and the last one. Stub unpacks it from that
     * slot, so reordering these parameters on one side only would shift every value after it.
     */
    int startService(int userId, String pkgName, String className, boolean fg, String resolvedType) throws RemoteException;

    /**
     * Proxy sends this one-way: the call returns once the transaction is queued, no reply parcel
     * exists, and nothing the implementation throws reaches the caller. All thirteen values cross
     * in declaration order, with the ComponentName and the Intent each behind a presence marker.
     */
    void startPluginActivity(int userId, IPlugClient client, IBinder token, ComponentName component,
                             int taskId, int requestCode, String callPkg, String callToken, int which,
                             Intent intent, int resultCode, int launchFlags, int mode) throws RemoteException;

    /**
     * One-way in Proxy, like detachToken and forceStop: only the binder is sent, no reply is read,
     * and a failure in the service is not reported back to the caller.
     */
    void attachToken(IBinder token) throws RemoteException;

    void detachToken(IBinder token) throws RemoteException;

    void forceStop(int userId, String pkg) throws RemoteException;

    boolean isProcessRunning(int userId, String pkg) throws RemoteException;

    /**
     * Wire order is int, binder, int, then the boolean as 1 or 0. Proxy gives the third value a
     * different parameter name, but only its position decides which parameter the service
     * receives.
     */
    int checkServiceBinding(int userId, IBinder token, int flags, boolean create) throws RemoteException;

    boolean setEnabledFlag(int userId, boolean enabled, String pkg) throws RemoteException;

    /**
     * Ten arguments, three of them nullable parcelables (Intent, ActivityInfo, Bundle), each
     * behind its own presence marker. The returned Intent uses the same marker, so a null answer
     * from the service arrives as null.
     */
    Intent resolveActivityIntent(int userId, int code, IPlugClient client, IBinder token, String className,
                                 String callingPkg, Intent finIntent, ActivityInfo info, Bundle options, int realCall) throws RemoteException;

    /**
     * Both arrays cross with writeTypedArray, which writes a length (-1 for null) and then a
     * marker per element, so null arrays and null entries survive the trip. The answer array is
     * decoded the same way with Intent.CREATOR.
     */
    Intent[] startActivities(int userId, IPlugClient client, IBinder token, Intent[] intents, ActivityInfo[] info, Bundle options) throws RemoteException;

    /**
     * The IntentFilter is the last value sent, after the client binder and the token. It travels
     * behind a presence marker, so the encoding accepts null.
     */
    void registerReceiver(int userId, IPlugClient client, IBinder token, IntentFilter filter) throws RemoteException;

    /**
     * Sends the same user, client and token triple as registerClient, but under its own
     * transaction code. The two codes are unrelated values in the table, so neither can be derived
     * from the other.
     */
    void unregisterClient(int userId, IPlugClient client, IBinder token) throws RemoteException;

    boolean canResolveIntent(int userId, Intent intent) throws RemoteException;

    /**
     * Takes and returns one IntentFilter, each behind a presence marker. The service writes its
     * answer with the return-value flag set, and the arguments are written with flag 0.
     */
    IntentFilter registerFilter(IntentFilter filter) throws RemoteException;

    /**
     * Declared without RemoteException, so Proxy has to handle that checked exception itself. It
     * catches every exception and returns normally, so the caller sees the same return whether or
     * not the service ran the call.
     */
    void sendBroadcast(Intent intent, String resolvedType, boolean broadcast, boolean continuous);

    void killPackage(int userId, String pkgName) throws RemoteException;

    /**
     * Like sendBroadcast, this has no throws clause. Proxy discards any exception from writing,
     * sending or readException, so the method always returns normally to the caller.
     */
    void setPackageEnabled(int userId, String packageName, boolean enable);

    /**
     * The result object is rebuilt on the service side through CBroadcastPendingResult.CREATOR. A
     * null argument crosses as a lone 0 marker and reaches the implementation as null.
     */
    void finishReceiver(CBroadcastPendingResult result) throws RemoteException;

    int checkPermission(int userId, String data, int pid, int uid, String permission) throws RemoteException;

    /**
     * The reply carries a binder rather than a parcelable, read back with readStrongBinder. The
     * caller gets the binder object with no interface wrapper applied here, and a null binder
     * comes back as null.
     */
    IBinder getProviderBinder(int userId, ProviderInfo info) throws RemoteException;

    void sendIntent(int userId, Intent intent) throws RemoteException;

    boolean unbindComponent(int userId, String data, ComponentName component, int flags) throws RemoteException;

    /**
     * Order on the wire is user, client binder, token, the int, then the ComponentName. Swapping
     * the last two in Proxy alone would make Stub read the component's presence marker as the int.
     */
    void bindPluginService(int userId, IPlugClient client, IBinder token, int flags, ComponentName component) throws RemoteException;

    void registerClient(int userId, IPlugClient client, IBinder token) throws RemoteException;

    /**
     * The binder token is sent ahead of the package name and the trailing int, which is the order
     * Stub reads them in.
     */
    void attachProcess(int userId, IBinder token, String pkgName, int vpid) throws RemoteException;

    /**
     * Looks up by binder token. The answer is a string that may be null, carried with writeString
     * and readString.
     */
    String getCallingPackage(int userId, IBinder token) throws RemoteException;

    int getTaskId(int userId, IBinder token) throws RemoteException;

    /**
     * Proxy decodes the reply through the framework ParceledListSlice creator and copies its list
     * into a new CParceledListSlice. A 0 marker yields null rather than an empty slice.
     * getRecentTasks, getReceivers and getServices are decoded the same way.
     */
    CParceledListSlice getProcessesInPackage(int userId, String pkgName, int flags) throws RemoteException;

    CParceledListSlice getRecentTasks(int userId, String pkgName, int pid, int uid) throws RemoteException;

    CParceledListSlice getReceivers(int userId, String pkgName, int flags) throws RemoteException;

    CParceledListSlice getServices(int userId, String pkgName) throws RemoteException;

    /**
     * No arguments besides the interface token. The int array is read with createIntArray, so a
     * null array written by the service comes back as null.
     */
    int[] getPids() throws RemoteException;

    String resolveName(int userId, int uid, String data) throws RemoteException;

    /**
     * Two ints and then two strings. revokePermission sends the same first three values and leaves
     * out the package name.
     */
    void grantPermission(int userId, int uid, String permission, String pkgName) throws RemoteException;

    void revokePermission(int userId, int uid, String permission) throws RemoteException;

    /**
     * The second argument crosses as a string with writeString. The reply is a CBridge behind a
     * presence marker, so null is possible.
     */
    CBridge getBridge(int userId, String uid) throws RemoteException;

    void clearTasks(int userId) throws RemoteException;

    /**
     * Has no throws clause, so Proxy catches RemoteException, prints it and returns -1. Runtime
     * exceptions rethrown by readException are outside that catch and still reach the caller.
     */
    int getVersion();

    boolean isUserUnlocked(int userId) throws RemoteException;

    boolean isSystemReady() throws RemoteException;

    /**
     * Declared without RemoteException. Proxy catches any exception, prints its stack trace and
     * returns, so the caller cannot tell a failed call from one that succeeded.
     */
    void setDebugMode(boolean debugMode);

    void setComponentState(int userId, String pkgName, String component, int state) throws RemoteException;

    /**
     * A raw List. Stub writes each element through _Parcel.writeTypedList, which casts it to
     * Parcelable, and Proxy rebuilds the elements with PlugBadge.CREATOR. The implementation must
     * therefore return PlugBadge objects for the reply to decode.
     */
    List getInstalledPlugins() throws RemoteException;

    PlugBadge getBadge(int userId) throws RemoteException;

    /**
     * A raw List. Proxy decodes the reply with ProcessMemoryInfo.CREATOR, so the implementation
     * behind Stub must return elements of that type.
     */
    List getRunningPlugins(int userId) throws RemoteException;

    void clearPackageData(int userId, String pkgName) throws RemoteException;

    /**
     * The time value crosses as a full 64-bit long with writeLong and readLong, so it is not cut
     * down to an int on the way.
     */
    void updateTimeout(int userId, String pkgName, long time) throws RemoteException;

    /**
     * Returns the long the service wrote with writeLong. Default answers 0L.
     */
    long getFirstInstallTime(int userId, String pkgName) throws RemoteException;

    /**
     * Both sides write and read the Intent's presence marker inline rather than through _Parcel.
     * They use the same 1-or-0 encoding, so null is accepted.
     */
    void removeIntent(int userId, Intent intent) throws RemoteException;

    void onTopActivity(int userId, String packageName) throws RemoteException;

    boolean isAppLocked(int userId, String packageName) throws RemoteException;

    void registerName(int userId, int uid, String name, String value) throws RemoteException;

    void unregisterName(int userId, int uid, String name) throws RemoteException;

    void reportPackage(int userId, String packageName) throws RemoteException;

    boolean isDebugMode() throws RemoteException;

    /**
     * Takes only a task id, with no user id in front of it, unlike most calls in this interface.
     */
    boolean hasTask(int taskId) throws RemoteException;

    void killBackground(int userId, String packageName) throws RemoteException;

    void setTaskStackFlagStub(int userId) throws RemoteException;

    /**
     * Proxy writes the client's binder, or null, by hand; this produces the same bytes
     * writeStrongInterface would. The token, the int and the ComponentName follow, the last behind
     * an inline presence marker.
     */
    void addServiceConnection(int userId, IPlugClient plugClient, IBinder token, int cPid, ComponentName component) throws RemoteException;

    /**
     * Subclasses supply the service methods. The Binder base hands each incoming transaction to
     * onTransact on one of the process's binder threads, so an implementation can be entered by
     * several calls at once.
     */
    abstract class Stub extends Binder implements ICActivityManager {

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface with the same
            // string returns it. Every copy of this descriptor string in the file must stay
            // identical: the constructor, asInterface, the token Proxy writes and the check
            // onTransact makes.
            this.attachInterface(this, "com.welrovex.chaos.host.ICActivityManager");
        }

        /**
         * Returns null for a null binder. A binder owned by this process answers
         * queryLocalInterface with its Stub, and calls then run directly with no parceling. Any
         * other binder is wrapped in a new Proxy on every call, so two results for the same binder
         * need not be the same object.
         */
        public static ICActivityManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.welrovex.chaos.host.ICActivityManager");
                return (ICActivityManager) ((iin != null && iin instanceof ICActivityManager) ?
                        iin : new Proxy(obj));
            }
        }

        @Override
        public IBinder asBinder() {
            // Returns the Stub itself. A binder taken from it and passed back to asInterface in
            // this process yields this object again.
            return this;
        }

        /**
         * Dispatches one incoming call by its code. Each case must read exactly what the matching
         * Proxy method wrote, in the same order, because a Parcel holds no field names; reading an
         * int where a string was written misaligns every later value. Two-way cases write
         * writeNoException before the result so Proxy's readException finds the status slot first.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Only codes in the user range carry an interface token. System codes such as
            // INTERFACE_TRANSACTION lie above LAST_CALL_TRANSACTION and arrive without one. For a
            // user-range code, a wrong token makes enforceInterface throw SecurityException before
            // any argument is read.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.welrovex.chaos.host.ICActivityManager");
            }
            switch (code) {
                // Answers the framework's descriptor query with the same string used as the token,
                // without calling the implementation.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.welrovex.chaos.host.ICActivityManager");
                    return true;
                }
                // The common two-way shape: Proxy wrote the token, userId and pkgName. This case
                // reads userId and pkgName, calls the implementation, writes writeNoException's
                // zero status, then writes the int result.
                case TRANSACTION_getPackageUid: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int result = this.getPackageUid(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Intent.CREATOR runs only when the leading marker is non-zero. A 0 marker gives
                // null without consuming any further bytes.
                case TRANSACTION_canStartActivity: {
                    int _arg0 = data.readInt();
                    Intent _arg1 = (Intent) _Parcel.readParcelable(data, Intent.CREATOR);
                    boolean result = this.canStartActivity(_arg0, _arg1);
                    reply.writeNoException();
                    // Booleans go back as 1 or 0, and Proxy reads any non-zero int as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_stopPackage: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.stopPackage(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPackageInstalled: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    boolean result = this.isPackageInstalled(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getPackageNames: {
                    int _arg0 = data.readInt();
                    String[] result = this.getPackageNames(_arg0);
                    reply.writeNoException();
                    // writeStringArray writes -1 for a null array, otherwise the length and then
                    // each string. Proxy's createStringArray reverses that.
                    reply.writeStringArray(result);
                    return true;
                }
                case TRANSACTION_startService: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    // The boolean takes a full int slot, and any non-zero value sent becomes true.
                    boolean _arg3 = data.readInt() != 0;
                    String _arg4 = data.readString();
                    int result = this.startService(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // This case and the next three write nothing to reply, matching Proxy's one-way
                // sends that pass no reply parcel. An exception from these four implementations
                // has no way back to the caller.
                case TRANSACTION_startPluginActivity: {
                    int _arg0 = data.readInt();
                    // The client crosses as a plain binder, and IPlugClient.Stub.asInterface turns
                    // it back into the interface type before the call.
                    IPlugClient _arg1 = IPlugClient.Stub.asInterface(data.readStrongBinder());
                    IBinder _arg2 = data.readStrongBinder();
                    ComponentName _arg3 = (ComponentName) _Parcel.readParcelable(data, ComponentName.CREATOR);
                    int _arg4 = data.readInt();
                    int _arg5 = data.readInt();
                    String _arg6 = data.readString();
                    String _arg7 = data.readString();
                    int _arg8 = data.readInt();
                    // The Intent is read after which and before the three trailing ints; Proxy
                    // writes them in the same slots.
                    Intent _arg9 = (Intent) _Parcel.readParcelable(data, Intent.CREATOR);
                    int _arg10 = data.readInt();
                    int _arg11 = data.readInt();
                    int _arg12 = data.readInt();
                    this.startPluginActivity(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10, _arg11, _arg12);
                    return true;
                }
                case TRANSACTION_attachToken: {
                    IBinder _arg0 = data.readStrongBinder();
                    this.attachToken(_arg0);
                    return true;
                }
                case TRANSACTION_detachToken: {
                    IBinder _arg0 = data.readStrongBinder();
                    this.detachToken(_arg0);
                    return true;
                }
                case TRANSACTION_forceStop: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.forceStop(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_isProcessRunning: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    boolean result = this.isProcessRunning(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_checkServiceBinding: {
                    int _arg0 = data.readInt();
                    IBinder _arg1 = data.readStrongBinder();
                    int _arg2 = data.readInt();
                    boolean _arg3 = data.readInt() != 0;
                    int result = this.checkServiceBinding(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setEnabledFlag: {
                    int _arg0 = data.readInt();
                    boolean _arg1 = data.readInt() != 0;
                    String _arg2 = data.readString();
                    boolean result = this.setEnabledFlag(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Three nullable parcelables are read in the order Intent, ActivityInfo, Bundle,
                // each consuming its own marker. The int read last is the tenth argument.
                case TRANSACTION_resolveActivityIntent: {
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    IPlugClient _arg2 = IPlugClient.Stub.asInterface(data.readStrongBinder());
                    IBinder _arg3 = data.readStrongBinder();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    Intent _arg6 = (Intent) _Parcel.readParcelable(data, Intent.CREATOR);
                    ActivityInfo _arg7 = (ActivityInfo) _Parcel.readParcelable(data, ActivityInfo.CREATOR);
                    Bundle _arg8 = (Bundle) _Parcel.readParcelable(data, Bundle.CREATOR);
                    int _arg9 = data.readInt();
                    Intent result = this.resolveActivityIntent(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
                    reply.writeNoException();
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which tells the object's
                    // writeToParcel that it is being sent back as a result. Proxy writes its
                    // arguments with flag 0.
                    _Parcel.writeParcelable(reply, result, 1);
                    return true;
                }
                case TRANSACTION_startActivities: {
                    int _arg0 = data.readInt();
                    IPlugClient _arg1 = IPlugClient.Stub.asInterface(data.readStrongBinder());
                    IBinder _arg2 = data.readStrongBinder();
                    // createTypedArray reads a count, then a marker and an object for each
                    // element. A count of -1 yields a null array.
                    Intent[] _arg3 = data.createTypedArray(Intent.CREATOR);
                    ActivityInfo[] _arg4 = data.createTypedArray(ActivityInfo.CREATOR);
                    Bundle _arg5 = (Bundle) _Parcel.readParcelable(data, Bundle.CREATOR);
                    Intent[] result = this.startActivities(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    // A null result array is written as -1, and Proxy rebuilds it as null.
                    reply.writeTypedArray(result, 1);
                    return true;
                }
                case TRANSACTION_registerReceiver: {
                    int _arg0 = data.readInt();
                    IPlugClient _arg1 = IPlugClient.Stub.asInterface(data.readStrongBinder());
                    IBinder _arg2 = data.readStrongBinder();
                    IntentFilter _arg3 = (IntentFilter) _Parcel.readParcelable(data, IntentFilter.CREATOR);
                    this.registerReceiver(_arg0, _arg1, _arg2, _arg3);
                    // Void calls still write the status slot, so Proxy's readException can tell
                    // success from a reported exception.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterClient: {
                    int _arg0 = data.readInt();
                    IPlugClient _arg1 = IPlugClient.Stub.asInterface(data.readStrongBinder());
                    IBinder _arg2 = data.readStrongBinder();
                    this.unregisterClient(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_canResolveIntent: {
                    int _arg0 = data.readInt();
                    Intent _arg1 = (Intent) _Parcel.readParcelable(data, Intent.CREATOR);
                    boolean result = this.canResolveIntent(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // The only value read is the IntentFilter, since this call carries no user id.
                case TRANSACTION_registerFilter: {
                    IntentFilter _arg0 = (IntentFilter) _Parcel.readParcelable(data, IntentFilter.CREATOR);
                    IntentFilter result = this.registerFilter(_arg0);
                    reply.writeNoException();
                    _Parcel.writeParcelable(reply, result, 1);
                    return true;
                }
                // Reads the Intent, the resolved type and two booleans in Proxy's order. The
                // implementation method has no throws clause, so only unchecked exceptions can
                // leave it.
                case TRANSACTION_sendBroadcast: {
                    Intent _arg0 = (Intent) _Parcel.readParcelable(data, Intent.CREATOR);
                    String _arg1 = data.readString();
                    boolean _arg2 = data.readInt() != 0;
                    boolean _arg3 = data.readInt() != 0;
                    this.sendBroadcast(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_killPackage: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.killPackage(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPackageEnabled: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    boolean _arg2 = data.readInt() != 0;
                    this.setPackageEnabled(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_finishReceiver: {
                    // A 0 marker passes null to the implementation; otherwise
                    // CBroadcastPendingResult.CREATOR builds the object from the bytes that
                    // follow.
                    CBroadcastPendingResult _arg0 = (CBroadcastPendingResult) _Parcel.readParcelable(data, CBroadcastPendingResult.CREATOR);
                    this.finishReceiver(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checkPermission: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    String _arg4 = data.readString();
                    int result = this.checkPermission(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getProviderBinder: {
                    int _arg0 = data.readInt();
                    ProviderInfo _arg1 = (ProviderInfo) _Parcel.readParcelable(data, ProviderInfo.CREATOR);
                    IBinder result = this.getProviderBinder(_arg0, _arg1);
                    reply.writeNoException();
                    // writeStrongBinder sends a reference to the binder object the implementation
                    // returned, which the caller reads back with readStrongBinder.
                    reply.writeStrongBinder(result);
                    return true;
                }
                case TRANSACTION_sendIntent: {
                    int _arg0 = data.readInt();
                    Intent _arg1 = (Intent) _Parcel.readParcelable(data, Intent.CREATOR);
                    this.sendIntent(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateTimeout: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    // readLong consumes the eight bytes Proxy wrote with writeLong in the same
                    // slot.
                    long _arg2 = data.readLong();
                    this.updateTimeout(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unbindComponent: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    ComponentName _arg2 = (ComponentName) _Parcel.readParcelable(data, ComponentName.CREATOR);
                    int _arg3 = data.readInt();
                    boolean result = this.unbindComponent(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_bindPluginService: {
                    int _arg0 = data.readInt();
                    IPlugClient _arg1 = IPlugClient.Stub.asInterface(data.readStrongBinder());
                    IBinder _arg2 = data.readStrongBinder();
                    int _arg3 = data.readInt();
                    ComponentName _arg4 = (ComponentName) _Parcel.readParcelable(data, ComponentName.CREATOR);
                    this.bindPluginService(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerClient: {
                    int _arg0 = data.readInt();
                    IPlugClient _arg1 = IPlugClient.Stub.asInterface(data.readStrongBinder());
                    IBinder _arg2 = data.readStrongBinder();
                    this.registerClient(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_attachProcess: {
                    int _arg0 = data.readInt();
                    IBinder _arg1 = data.readStrongBinder();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    this.attachProcess(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCallingPackage: {
                    int _arg0 = data.readInt();
                    IBinder _arg1 = data.readStrongBinder();
                    String result = this.getCallingPackage(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getTaskId: {
                    int _arg0 = data.readInt();
                    IBinder _arg1 = data.readStrongBinder();
                    int result = this.getTaskId(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getProcessesInPackage: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    CParceledListSlice result = this.getProcessesInPackage(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    // The CParceledListSlice result goes behind a presence marker with the
                    // return-value flag; a null result is written as a lone 0.
                    _Parcel.writeParcelable(reply, result, 1);
                    return true;
                }
                case TRANSACTION_getRecentTasks: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    CParceledListSlice result = this.getRecentTasks(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    _Parcel.writeParcelable(reply, result, 1);
                    return true;
                }
                case TRANSACTION_getReceivers: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    CParceledListSlice result = this.getReceivers(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    _Parcel.writeParcelable(reply, result, 1);
                    return true;
                }
                case TRANSACTION_getServices: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    CParceledListSlice result = this.getServices(_arg0, _arg1);
                    reply.writeNoException();
                    _Parcel.writeParcelable(reply, result, 1);
                    return true;
                }
                case TRANSACTION_getPids: {
                    // No argument follows the token. writeIntArray sends a length (-1 for null)
                    // and then the values.
                    int[] result = this.getPids();
                    reply.writeNoException();
                    reply.writeIntArray(result);
                    return true;
                }
                case TRANSACTION_resolveName: {
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    String result = this.resolveName(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_grantPermission: {
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    this.grantPermission(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_revokePermission: {
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    this.revokePermission(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getBridge: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    CBridge result = this.getBridge(_arg0, _arg1);
                    reply.writeNoException();
                    _Parcel.writeParcelable(reply, result, 1);
                    return true;
                }
                case TRANSACTION_clearTasks: {
                    int _arg0 = data.readInt();
                    this.clearTasks(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getVersion: {
                    // The implementation's getVersion cannot throw a checked exception, so any
                    // failure here is unchecked.
                    int result = this.getVersion();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_isUserUnlocked: {
                    int _arg0 = data.readInt();
                    boolean result = this.isUserUnlocked(_arg0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // The constant is named TRANSACTION_systemReady while the method is isSystemReady.
                // The two are linked only through this case and the Proxy method that sends the
                // same constant.
                case TRANSACTION_systemReady: {
                    boolean result = this.isSystemReady();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setDebugMode: {
                    boolean _arg0 = data.readInt() != 0;
                    this.setDebugMode(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setComponentState: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    this.setComponentState(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getInstalledPlugins: {
                    List result = this.getInstalledPlugins();
                    reply.writeNoException();
                    // writeTypedList writes -1 for a null list, otherwise the count followed by a
                    // marker and object per element; for example, two badges become 2, 1, badge,
                    // 1, badge. An element that is not Parcelable throws ClassCastException while
                    // the reply is being built.
                    _Parcel.writeTypedList(reply, result, 1);
                    return true;
                }
                case TRANSACTION_getBadge: {
                    int _arg0 = data.readInt();
                    PlugBadge result = this.getBadge(_arg0);
                    reply.writeNoException();
                    _Parcel.writeParcelable(reply, result, 1);
                    return true;
                }
                case TRANSACTION_getRunningPlugins: {
                    int _arg0 = data.readInt();
                    List result = this.getRunningPlugins(_arg0);
                    reply.writeNoException();
                    // Same list encoding as getInstalledPlugins; Proxy decodes each element with
                    // ProcessMemoryInfo.CREATOR.
                    _Parcel.writeTypedList(reply, result, 1);
                    return true;
                }
                case TRANSACTION_clearPackageData: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.clearPackageData(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getFirstInstallTime: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    long result = this.getFirstInstallTime(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_removeIntent: {
                    int _arg0 = data.readInt();
                    // Inline form of _Parcel.readParcelable: the marker is read, and
                    // Intent.CREATOR runs only when it is non-zero.
                    Intent _arg1 = (data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                    this.removeIntent(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTopActivity: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.onTopActivity(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isAppLocked: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    boolean _result = this.isAppLocked(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_registerName: {
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    this.registerName(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterName: {
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    this.unregisterName(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reportPackage: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.reportPackage(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isDebugMode: {
                    boolean _result = this.isDebugMode();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_hasTask: {
                    int _arg0 = data.readInt();
                    // The one int read is the task id; no user id comes before it.
                    boolean _result = this.hasTask(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_killBackground: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.killBackground(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTaskStackFlagStub: {
                    int _arg0 = data.readInt();
                    this.setTaskStackFlagStub(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addServiceConnection: {
                    int _arg0 = data.readInt();
                    // The client binder is read before the token, matching Proxy, which writes
                    // plugClient.asBinder() or null in that slot.
                    IPlugClient _arg1 = IPlugClient.Stub.asInterface(data.readStrongBinder());
                    IBinder _arg2 = data.readStrongBinder();
                    int _arg3 = data.readInt();
                    // The ComponentName is read behind an inline presence marker, matching Proxy's
                    // hand-written encoding.
                    ComponentName _arg4 = (data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null);
                    this.addServiceConnection(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
            }
            // Any code not handled above, including a code from a peer built with a different
            // table, goes to Binder.onTransact. That method handles the framework's own codes and
            // otherwise returns false. Proxy does not check transact's return value.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client half, used when the binder belongs to another process. Its only state is the
         * remote binder. Each method obtains fresh Parcels and recycles them in finally, even when
         * transact or readException throws.
         */
        private static class Proxy implements ICActivityManager {
            /**
             * The binder every transact goes through. It is set once in the constructor and is
             * also what asBinder returns.
             */
            private IBinder remote;

            Proxy(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * The pattern for two-way calls: write the token, write the arguments in Stub's read
             * order, and transact with flags 0 so the thread blocks for the reply. readException
             * then rethrows a reported exception, and the result is read last. The result is
             * copied into a local before finally recycles the reply, since a recycled Parcel may
             * be reused.
             */
            public int getPackageUid(int userId, String pkgName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(pkgName);
                    this.remote.transact(TRANSACTION_getPackageUid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public boolean canStartActivity(int uid, Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(uid);
                    _Parcel.writeParcelable(_data, intent, 0);
                    this.remote.transact(TRANSACTION_canStartActivity, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Void two-way call: the reply carries only the status that readException checks,
             * which is why _reply is still obtained.
             */
            public void stopPackage(int userId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    this.remote.transact(TRANSACTION_stopPackage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public boolean isPackageInstalled(int userId, String pkgName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(pkgName);
                    this.remote.transact(TRANSACTION_isPackageInstalled, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public String[] getPackageNames(int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String[] _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    this.remote.transact(TRANSACTION_getPackageNames, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The boolean goes in as 1 or 0 between the second and third strings, the slot Stub
             * reads it from.
             */
            public int startService(int userId, String callPkg, String clsName, boolean fg, String instanceName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(callPkg);
                    _data.writeString(clsName);
                    _data.writeInt(fg ? 1 : 0);
                    _data.writeString(instanceName);
                    this.remote.transact(TRANSACTION_startService, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Only a data Parcel is obtained, because a one-way transact takes a null reply. The
             * ComponentName parameter is named remote and hides the field of the same name, so the
             * send must go through this.remote; without that qualifier the call would target the
             * ComponentName, which has no transact method.
             */
            public void startPluginActivity(int userId, IPlugClient client, IBinder mainToken, ComponentName remote,
                                            int taskId, int requestCode, String callPkg, String className, int which,
                                            Intent intent, int resultCode, int launchFlags, int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    // writeStrongInterface writes client.asBinder(), or null when client is null,
                    // in the slot Stub reads with readStrongBinder.
                    _data.writeStrongInterface(client);
                    _data.writeStrongBinder(mainToken);
                    _Parcel.writeParcelable(_data, remote, 0);
                    _data.writeInt(taskId);
                    _data.writeInt(requestCode);
                    _data.writeString(callPkg);
                    _data.writeString(className);
                    _data.writeInt(which);
                    _Parcel.writeParcelable(_data, intent, 0);
                    _data.writeInt(resultCode);
                    _data.writeInt(launchFlags);
                    _data.writeInt(mode);
                    // FLAG_ONEWAY makes transact return without waiting for the service to run the
                    // call. The caller therefore gets no result and no exception from the
                    // implementation.
                    this.remote.transact(TRANSACTION_startPluginActivity, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            /**
             * One-way like startPluginActivity: a single Parcel, a null reply and no
             * readException. The call returns without knowing whether the token was attached.
             */
            public void attachToken(IBinder token) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeStrongBinder(token);
                    this.remote.transact(TRANSACTION_attachToken, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public void detachToken(IBinder token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeStrongBinder(token);
                    this.remote.transact(TRANSACTION_detachToken, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Sent one-way with the same user and package values that stopPackage sends two-way;
             * the caller does not wait and sees no failure.
             */
            public void forceStop(int userId, String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(pkg);
                    this.remote.transact(TRANSACTION_forceStop, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            public boolean isProcessRunning(int userId, String pkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(pkg);
                    this.remote.transact(TRANSACTION_isProcessRunning, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The third parameter is written in the slot Stub reads as flags, and allow becomes 1
             * or 0 in the create slot.
             */
            public int checkServiceBinding(int userId, IBinder token, int userID, boolean allow) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeStrongBinder(token);
                    _data.writeInt(userID);
                    _data.writeInt(allow ? 1 : 0);
                    this.remote.transact(TRANSACTION_checkServiceBinding, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public boolean setEnabledFlag(int userId, boolean enable, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeInt(enable ? 1 : 0);
                    _data.writeString(packageName);
                    this.remote.transact(TRANSACTION_setEnabledFlag, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Returns from inside try, and finally still recycles both Parcels. The Intent has
             * already been built from the reply by then, so the returned object does not depend on
             * the recycled Parcel.
             */
            public Intent resolveActivityIntent(int userId, int process, IPlugClient target, IBinder token, String className, String callerPkg, Intent intent, ActivityInfo info, Bundle bundle, int requestCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeInt(process);
                    _data.writeStrongInterface(target);
                    _data.writeStrongBinder(token);
                    _data.writeString(className);
                    _data.writeString(callerPkg);
                    _Parcel.writeParcelable(_data, intent, 0);
                    _Parcel.writeParcelable(_data, info, 0);
                    _Parcel.writeParcelable(_data, bundle, 0);
                    _data.writeInt(requestCode);
                    this.remote.transact(TRANSACTION_resolveActivityIntent, _data, _reply, 0);
                    _reply.readException();
                    return (Intent) _Parcel.readParcelable(_reply, Intent.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Intent[] startActivities(int userId, IPlugClient client, IBinder token, Intent[] intents, ActivityInfo[] info, Bundle options) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Intent[] _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeStrongInterface(client);
                    _data.writeStrongBinder(token);
                    // Both arrays are written with flag 0 as arguments; Stub reads them back with
                    // createTypedArray and the matching creators.
                    _data.writeTypedArray(intents, 0);
                    _data.writeTypedArray(info, 0);
                    _Parcel.writeParcelable(_data, options, 0);
                    this.remote.transact(TRANSACTION_startActivities, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArray(Intent.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void registerReceiver(int userId, IPlugClient client, IBinder token, IntentFilter filter) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeStrongInterface(client);
                    _data.writeStrongBinder(token);
                    _Parcel.writeParcelable(_data, filter, 0);
                    this.remote.transact(TRANSACTION_registerReceiver, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void unregisterClient(int userId, IPlugClient client, IBinder token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeStrongInterface(client);
                    _data.writeStrongBinder(token);
                    this.remote.transact(TRANSACTION_unregisterClient, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public boolean canResolveIntent(int userId, Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _Parcel.writeParcelable(_data, intent, 0);
                    this.remote.transact(TRANSACTION_canResolveIntent, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public IntentFilter registerFilter(IntentFilter indent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IntentFilter _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    // The filter is the only argument and goes behind a presence marker. The
                    // answer is decoded with IntentFilter.CREATOR after readException.
                    _Parcel.writeParcelable(_data, indent, 0);
                    this.remote.transact(TRANSACTION_registerFilter, _data, _reply, 0);
                    _reply.readException();
                    _result = (IntentFilter) _Parcel.readParcelable(_reply, IntentFilter.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The catch covers exceptions from writing, from transact and from readException
             * alike; all are discarded and the method returns normally. It cannot rethrow
             * RemoteException because the interface method declares none.
             */
            @Override
            public void sendBroadcast(Intent intent, String resolvedType, boolean serialized, boolean sticky) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _Parcel.writeParcelable(_data, intent, 0);
                    _data.writeString(resolvedType);
                    _data.writeInt(serialized?1:0);
                    _data.writeInt(sticky? 1:0);
                    this.remote.transact(TRANSACTION_sendBroadcast, _data, _reply, 0);
                    _reply.readException();
                }catch (Exception ignored){
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void killPackage(int userId, String pkgName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(pkgName);
                    this.remote.transact(TRANSACTION_killPackage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same handling as sendBroadcast: every exception is swallowed, and the Parcels are
             * still recycled in finally.
             */
            @Override
            public void setPackageEnabled(int userId, String packageName, boolean enable) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _data.writeInt(enable ?1:0);
                    this.remote.transact(TRANSACTION_setPackageEnabled, _data, _reply, 0);
                    _reply.readException();
                } catch (Exception ignored){
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void finishReceiver(CBroadcastPendingResult object) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _Parcel.writeParcelable(_data, object, 0);
                    this.remote.transact(TRANSACTION_finishReceiver, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Five values in the order int, string, int, int, string. Stub's case reads the same
             * types at the same positions.
             */
            public int checkPermission(int userId, String authority, int callPid, int callUid, String permission) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(authority);
                    _data.writeInt(callPid);
                    _data.writeInt(callUid);
                    _data.writeString(permission);
                    this.remote.transact(TRANSACTION_checkPermission, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public IBinder getProviderBinder(int userId, ProviderInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _Parcel.writeParcelable(_data, info, 0);
                    this.remote.transact(TRANSACTION_getProviderBinder, _data, _reply, 0);
                    _reply.readException();
                    // readStrongBinder returns the binder the service wrote, and null when the
                    // service returned null.
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void sendIntent(int userId, Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _Parcel.writeParcelable(_data, intent, 0);
                    this.remote.transact(TRANSACTION_sendIntent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void updateTimeout(int userId, String pkgName, long timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(pkgName);
                    _data.writeLong(timeout);
                    this.remote.transact(TRANSACTION_updateTimeout, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The ComponentName goes behind a presence marker between the package string and the
             * trailing int. The boolean answer is any non-zero int.
             */
            public boolean unbindComponent(int userId, String pkgName, ComponentName cn, int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(pkgName);
                    _Parcel.writeParcelable(_data, cn, 0);
                    _data.writeInt(type);
                    this.remote.transact(TRANSACTION_unbindComponent, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Order is user, client, token, int, ComponentName. Stub reads them in the same
             * sequence.
             */
            public void bindPluginService(
                    int userId,
                    IPlugClient iPlugClient,
                    IBinder iBinder,
                    int type,
                    ComponentName componentName
            ) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeStrongInterface(iPlugClient);
                    _data.writeStrongBinder(iBinder);
                    _data.writeInt(type);
                    _Parcel.writeParcelable(_data, componentName, 0);
                    this.remote.transact(TRANSACTION_bindPluginService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void registerClient(int userId, IPlugClient client, IBinder token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeStrongInterface(client);
                    _data.writeStrongBinder(token);
                    this.remote.transact(TRANSACTION_registerClient, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void attachProcess(int userId, IBinder token, String pkgName, int vpid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeStrongBinder(token);
                    _data.writeString(pkgName);
                    _data.writeInt(vpid);
                    this.remote.transact(TRANSACTION_attachProcess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public String getCallingPackage(int userId, IBinder token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeStrongBinder(token);
                    this.remote.transact(TRANSACTION_getCallingPackage, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int getTaskId(int userId, IBinder token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeStrongBinder(token);
                    this.remote.transact(TRANSACTION_getTaskId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Keeps only the list of the decoded framework slice by copying it into a
             * CParceledListSlice, so callers never hold the framework type. A 0 marker gives null
             * rather than an empty slice.
             */
            public CParceledListSlice getProcessesInPackage(int userId, String packageName, int callPid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                CParceledListSlice _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _data.writeInt(callPid);
                    this.remote.transact(TRANSACTION_getProcessesInPackage, _data, _reply, 0);
                    _reply.readException();
                    // The live service (ActivityManagerBinder) answers with a framework ParceledListSlice.
                    ParceledListSlice _slice = (ParceledListSlice) _Parcel.readParcelable(_reply, ParceledListSlice.CREATOR);
                    _result = _slice == null ? null : new CParceledListSlice(_slice.getList());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Same decoding as getProcessesInPackage. The two trailing ints go in the order Stub
             * reads them.
             */
            public CParceledListSlice getRecentTasks(int userId, String pkgName, int flags, int maxNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                CParceledListSlice _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(pkgName);
                    _data.writeInt(flags);
                    _data.writeInt(maxNum);
                    this.remote.transact(TRANSACTION_getRecentTasks, _data, _reply, 0);
                    _reply.readException();
                    // The live service (ActivityManagerBinder) answers with a framework ParceledListSlice.
                    ParceledListSlice _slice = (ParceledListSlice) _Parcel.readParcelable(_reply, ParceledListSlice.CREATOR);
                    _result = _slice == null ? null : new CParceledListSlice(_slice.getList());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Same decoding as getProcessesInPackage, with the package string followed by one int.
             */
            public CParceledListSlice getReceivers(int userId, String pkg, int callingPid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                CParceledListSlice _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(pkg);
                    _data.writeInt(callingPid);
                    this.remote.transact(TRANSACTION_getReceivers, _data, _reply, 0);
                    _reply.readException();
                    // The live service (ActivityManagerBinder) answers with a framework ParceledListSlice.
                    ParceledListSlice _slice = (ParceledListSlice) _Parcel.readParcelable(_reply, ParceledListSlice.CREATOR);
                    _result = _slice == null ? null : new CParceledListSlice(_slice.getList());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public CParceledListSlice getServices(int userId, String pkgName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                CParceledListSlice _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(pkgName);
                    this.remote.transact(TRANSACTION_getServices, _data, _reply, 0);
                    _reply.readException();
                    // The live service (ActivityManagerBinder) answers with a framework ParceledListSlice.
                    ParceledListSlice _slice = (ParceledListSlice) _Parcel.readParcelable(_reply, ParceledListSlice.CREATOR);
                    _result = _slice == null ? null : new CParceledListSlice(_slice.getList());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Only the token is written. createIntArray turns a -1 length into null.
             */
            public int[] getPids() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int[] _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    this.remote.transact(TRANSACTION_getPids, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createIntArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public String resolveName(int userId, int callerPid, String callerPkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeInt(callerPid);
                    _data.writeString(callerPkg);
                    this.remote.transact(TRANSACTION_resolveName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void grantPermission(int userId, int uid, String permission, String pkgName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeInt(uid);
                    _data.writeString(permission);
                    _data.writeString(pkgName);
                    this.remote.transact(TRANSACTION_grantPermission, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void revokePermission(int userId, int uid, String permission) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeInt(uid);
                    _data.writeString(permission);
                    this.remote.transact(TRANSACTION_revokePermission, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public CBridge getBridge(int userId, String uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                CBridge _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(uid);
                    this.remote.transact(TRANSACTION_getBridge, _data, _reply, 0);
                    _reply.readException();
                    _result = (CBridge) _Parcel.readParcelable(_reply, CBridge.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void clearTasks(int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    this.remote.transact(TRANSACTION_clearTasks, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * _result starts at -1, so a RemoteException, which is caught and printed here, makes
             * the method return -1. A value read from the reply replaces it only after
             * readException has succeeded. Runtime exceptions that readException rethrows are
             * outside the catch and still propagate, and finally recycles the Parcels in every
             * case.
             */
            public int getVersion() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result = -1;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    this.remote.transact(TRANSACTION_getVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isUserUnlocked(int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    this.remote.transact(TRANSACTION_isUserUnlocked, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean isSystemReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    // Sends TRANSACTION_systemReady, the constant Stub's isSystemReady case
                    // switches on.
                    this.remote.transact(TRANSACTION_systemReady, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Catches any exception, prints its stack trace and returns, because the interface
             * method declares no RemoteException.
             */
            @Override
            public void setDebugMode(boolean enable) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(enable ? 1 : 0);
                    this.remote.transact(TRANSACTION_setDebugMode, _data, _reply, 0);
                    _reply.readException();
                }catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setComponentState(int userId, String pkgName, String className, int state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(pkgName);
                    _data.writeString(className);
                    _data.writeInt(state);
                    this.remote.transact(TRANSACTION_setComponentState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public List getInstalledPlugins() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    this.remote.transact(TRANSACTION_getInstalledPlugins, _data, _reply, 0);
                    _reply.readException();
                    // createTypedArrayList reads the count that _Parcel.writeTypedList wrote: -1
                    // gives null, and otherwise it reads a marker per element. Each present
                    // element is built with PlugBadge.CREATOR, and a 0 marker keeps a null entry.
                    // For example, a reply of 2, 1, badge, 0 yields a two-element list whose
                    // second entry is null.
                    _result = _reply.createTypedArrayList(PlugBadge.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public PlugBadge getBadge(int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PlugBadge _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    this.remote.transact(TRANSACTION_getBadge, _data, _reply, 0);
                    _reply.readException();
                    _result = (PlugBadge) _Parcel.readParcelable(_reply, PlugBadge.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public List getRunningPlugins(int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    this.remote.transact(TRANSACTION_getRunningPlugins, _data, _reply, 0);
                    _reply.readException();
                    // Same layout as getInstalledPlugins, but elements are what the live service
                    // writes: ProcessMemoryInfo.
                    _result = _reply.createTypedArrayList(ProcessMemoryInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public void clearPackageData(int userId, String pkgName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(pkgName);
                    this.remote.transact(TRANSACTION_clearPackageData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public long getFirstInstallTime(int userId, String pkgName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                long  _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(pkgName);
                    this.remote.transact(TRANSACTION_getFirstInstallTime, _data, _reply, 0);
                    _reply.readException();
                    // readLong matches the service's writeLong; reading an int here would take
                    // only half of the value and misalign nothing else only because it is the last
                    // read.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public void removeIntent(int userId, Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    // Writes the presence marker and the Intent inline. intent.writeToParcel is
                    // reached only for non-null values, with flags 0 marking it as an argument.
                    if (intent != null) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_removeIntent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTopActivity(int userId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    this.remote.transact(TRANSACTION_onTopActivity, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isAppLocked(int userId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    this.remote.transact(TRANSACTION_isAppLocked, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerName(int userId, int uid, String name, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeInt(uid);
                    _data.writeString(name);
                    _data.writeString(value);
                    this.remote.transact(TRANSACTION_registerName, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterName(int userId, int uid, String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeInt(uid);
                    _data.writeString(name);
                    this.remote.transact(TRANSACTION_unregisterName, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reportPackage(int userId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    this.remote.transact(TRANSACTION_reportPackage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isDebugMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    this.remote.transact(TRANSACTION_isDebugMode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean hasTask(int taskId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(taskId);
                    this.remote.transact(TRANSACTION_hasTask, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void killBackground(int userId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    this.remote.transact(TRANSACTION_killBackground, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setTaskStackFlagStub(int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    this.remote.transact(TRANSACTION_setTaskStackFlagStub, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addServiceConnection(int userId, IPlugClient plugClient, IBinder token, int cPid, ComponentName component) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welrovex.chaos.host.ICActivityManager");
                    _data.writeInt(userId);
                    // Writes the client's binder by hand, or null when there is no client; Stub
                    // converts it back with IPlugClient.Stub.asInterface.
                    _data.writeStrongBinder(plugClient != null ? plugClient.asBinder() : null);
                    _data.writeStrongBinder(token);
                    _data.writeInt(cPid);
                    // Inline presence marker for the ComponentName, which Stub reads in the same
                    // inline form.
                    if (component != null) {
                        _data.writeInt(1);
                        component.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_addServiceConnection, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * These codes are the wire protocol. Proxy sends them and Stub switches on them, so both
         * ends of a connection must be built from the same table. Each value is
         * FIRST_CALL_TRANSACTION plus an offset: the code of the ActivityManagerBinder case that
         * does the method's job (codes 1..55); methods it has no case for take offsets 55 to 65,
         * so a new method needs offset 66 or higher. Changing an existing offset makes a peer built
         * with the old table dispatch calls to the wrong method.
         */
        static final int TRANSACTION_getPackageUid = FIRST_CALL_TRANSACTION;
        /**
         * Offsets are not in ascending order down the list; each constant's value alone decides
         * dispatch. With FIRST_CALL_TRANSACTION equal to 1, canStartActivity is 1 + 1 = 2, and
         * stopPackage on the next line is 1 + 21 = 22. Every value must differ from the rest,
         * because onTransact uses them as case labels and a repeated value would not compile.
         */
        static final int TRANSACTION_canStartActivity = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_stopPackage = FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_isPackageInstalled = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getPackageNames = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_startService = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_startPluginActivity = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_attachToken = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_detachToken = FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_forceStop = FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_isProcessRunning = FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_checkServiceBinding = FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_setEnabledFlag = FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_resolveActivityIntent = FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_startActivities = FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_registerReceiver = FIRST_CALL_TRANSACTION + 16;
        /**
         * unregisterClient is 1 + 29 = 30, while registerClient further down is 1 + 17 = 18, so
         * the two paired calls are not neighbours in code space.
         */
        static final int TRANSACTION_unregisterClient = FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_canResolveIntent = FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_registerFilter = FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_sendBroadcast = FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_killPackage = FIRST_CALL_TRANSACTION + 55;
        static final int TRANSACTION_setPackageEnabled = FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_finishReceiver = FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_checkPermission = FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_getProviderBinder = FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_sendIntent = FIRST_CALL_TRANSACTION + 26;
        /**
         * This offset is out of sequence: updateTimeout is +52, listed between +26 and +27. Only
         * the numeric value matters for dispatch, not where the line sits, so don't renumber it to
         * match the listing order.
         */
        static final int TRANSACTION_updateTimeout = FIRST_CALL_TRANSACTION + 52;
        static final int TRANSACTION_unbindComponent = FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_bindPluginService = FIRST_CALL_TRANSACTION + 28;
        /**
         * Listed after bindPluginService (1 + 28 = 29), but its value 1 + 17 = 18 sits between
         * registerReceiver (17) and canResolveIntent (19).
         */
        static final int TRANSACTION_registerClient = FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_attachProcess = FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_getCallingPackage = FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_getTaskId = FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_getProcessesInPackage = FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_getRecentTasks = FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_getReceivers = FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_getServices = FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_getPids = FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_resolveName = FIRST_CALL_TRANSACTION + 38;
        static final int TRANSACTION_grantPermission = FIRST_CALL_TRANSACTION + 56;
        static final int TRANSACTION_revokePermission = FIRST_CALL_TRANSACTION + 57;
        static final int TRANSACTION_getBridge = FIRST_CALL_TRANSACTION + 41;
        static final int TRANSACTION_clearTasks = FIRST_CALL_TRANSACTION + 58;
        static final int TRANSACTION_getVersion = FIRST_CALL_TRANSACTION + 43;
        static final int TRANSACTION_isUserUnlocked = FIRST_CALL_TRANSACTION + 59;
        /**
         * Used by isSystemReady; the value is 1 + 60 = 61.
         */
        static final int TRANSACTION_systemReady = FIRST_CALL_TRANSACTION + 60;
        static final int TRANSACTION_setDebugMode = FIRST_CALL_TRANSACTION + 46;
        static final int TRANSACTION_setComponentState = FIRST_CALL_TRANSACTION + 47;
        static final int TRANSACTION_getInstalledPlugins = FIRST_CALL_TRANSACTION + 48;
        static final int TRANSACTION_getBadge = FIRST_CALL_TRANSACTION + 49;
        static final int TRANSACTION_getRunningPlugins = FIRST_CALL_TRANSACTION + 50;
        static final int TRANSACTION_clearPackageData = FIRST_CALL_TRANSACTION + 51;
        static final int TRANSACTION_getFirstInstallTime = FIRST_CALL_TRANSACTION + 53;
        static final int TRANSACTION_removeIntent = FIRST_CALL_TRANSACTION + 61;
        static final int TRANSACTION_onTopActivity = FIRST_CALL_TRANSACTION + 62;
        static final int TRANSACTION_isAppLocked = FIRST_CALL_TRANSACTION + 63;
        static final int TRANSACTION_registerName = FIRST_CALL_TRANSACTION + 39;
        static final int TRANSACTION_unregisterName = FIRST_CALL_TRANSACTION + 40;
        static final int TRANSACTION_reportPackage = FIRST_CALL_TRANSACTION + 64;
        static final int TRANSACTION_isDebugMode = FIRST_CALL_TRANSACTION + 45;
        static final int TRANSACTION_hasTask = FIRST_CALL_TRANSACTION + 44;
        /**
         * Listed near the end, but its value is 1 + 2 = 3, between canStartActivity (2) and
         * isPackageInstalled (4).
         */
        static final int TRANSACTION_killBackground = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setTaskStackFlagStub = FIRST_CALL_TRANSACTION + 42;
        /**
         * 1 + 65 = 66, the highest value in this table.
         */
        static final int TRANSACTION_addServiceConnection = FIRST_CALL_TRANSACTION + 65;
    }

    /**
     * Nullable-value encoding shared by Stub and Proxy. Its methods are private yet reachable from
     * both, because Java opens private members to all code inside the same top-level type; code
     * outside this interface cannot call them.
     */
    class _Parcel {
        /**
         * Writes a 1 marker followed by the object's own bytes, or only 0 for null. readParcelable
         * is its exact inverse, so the two must be paired on opposite sides of a call. A null
         * Intent, for example, costs four bytes, the marker alone.
         */
        static private void writeParcelable(Parcel parcel, Parcelable p, int flags) {
            if (p != null) {
                parcel.writeInt(1);
                p.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }

        }

        /**
         * Writes -1 for a null list, otherwise the size followed by one marker-plus-object entry
         * per element through writeParcelable. That layout is what Parcel.createTypedArrayList
         * reads in Proxy. An empty list writes just 0.
         */
        private static void writeTypedList(Parcel parcel, List list, int flags) {
            if (list == null) {
                parcel.writeInt(-1);
            } else {
                int N = list.size();
                parcel.writeInt(N);

                for (int i = 0; i < N; ++i) {
                    writeParcelable(parcel, (Parcelable) list.get(i), flags);
                }
            }

        }

        /**
         * Consumes the marker and calls the creator only when it is non-zero. The raw Creator type
         * makes the result an Object that each caller casts, so a creator for the wrong class
         * fails at that cast or misreads the bytes that follow.
         */
        static private Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }
    }

    /**
     * Does no work: every query answers zero, false, 0L or null, and every void method returns at
     * once. Its methods declare no RemoteException, which Java allows for an override, so code
     * holding a Default by its own type need not catch it. Its getVersion answers 0, not the -1
     * that Proxy returns after a failed call.
     */
    class Default implements ICActivityManager {
        @Override
        public int getPackageUid(int userId, String pkgName) {
            return 0;
        }

        @Override
        public boolean canStartActivity(int uid, Intent intent) {
            return false;
        }

        @Override
        public void stopPackage(int userId, String pkgName) {}

        @Override
        public boolean isPackageInstalled(int userId, String pkgName) {
            return false;
        }

        @Override
        public String[] getPackageNames(int userId) {
            return null;
        }

        @Override
        public int startService(int userId, String pkgName, String className, boolean fg, String resolvedType) {
            return 0;
        }

        @Override
        public void startPluginActivity(int userId, IPlugClient client, IBinder token, ComponentName component,
                                        int taskId, int requestCode, String callPkg, String callToken, int which,
                                        Intent intent, int resultCode, int launchFlags, int mode) {}

        @Override
        public void attachToken(IBinder token) {}

        @Override
        public void detachToken(IBinder token) {}

        @Override
        public void forceStop(int userId, String pkg) {}

        @Override
        public boolean isProcessRunning(int userId, String pkg) {
            return false;
        }

        @Override
        public int checkServiceBinding(int userId, IBinder token, int flags, boolean create) {
            return 0;
        }

        @Override
        public boolean setEnabledFlag(int userId, boolean enabled, String pkg) {
            return false;
        }

        @Override
        public Intent resolveActivityIntent(int userId, int code, IPlugClient client, IBinder token, String className,
                                            String callingPkg, Intent finIntent, ActivityInfo info, Bundle options, int realCall) {
            return null;
        }

        @Override
        public Intent[] startActivities(int userId, IPlugClient client, IBinder token, Intent[] intents, ActivityInfo[] info, Bundle options) {
            return null;
        }

        @Override
        public void registerReceiver(int userId, IPlugClient client, IBinder token, IntentFilter filter) {}

        @Override
        public void unregisterClient(int userId, IPlugClient client, IBinder token) {}

        @Override
        public boolean canResolveIntent(int userId, Intent intent) {
            return false;
        }

        @Override
        public IntentFilter registerFilter(IntentFilter filter) {
            return null;
        }

        @Override
        public void sendBroadcast(Intent intent, String resolvedType, boolean broadcast, boolean continuous) {}

        @Override
        public void killPackage(int userId, String pkgName) {}

        @Override
        public void setPackageEnabled(int userId, String packageName, boolean enable) {}

        @Override
        public void finishReceiver(CBroadcastPendingResult result) {}

        @Override
        public int checkPermission(int userId, String data, int pid, int uid, String permission) {
            return 0;
        }

        @Override
        public IBinder getProviderBinder(int userId, ProviderInfo info) {
            return null;
        }

        @Override
        public void sendIntent(int userId, Intent intent) {}

        @Override
        public boolean unbindComponent(int userId, String data, ComponentName component, int flags) {
            return false;
        }

        @Override
        public void bindPluginService(int userId, IPlugClient client, IBinder token, int flags, ComponentName component) {}

        @Override
        public void registerClient(int userId, IPlugClient client, IBinder token) {}

        @Override
        public void attachProcess(int userId, IBinder token, String pkgName, int vpid) {}

        @Override
        public String getCallingPackage(int userId, IBinder token) {
            return null;
        }

        @Override
        public int getTaskId(int userId, IBinder token) {
            return 0;
        }

        @Override
        public CParceledListSlice getProcessesInPackage(int userId, String pkgName, int flags) {
            return null;
        }

        @Override
        public CParceledListSlice getRecentTasks(int userId, String pkgName, int pid, int uid) {
            return null;
        }

        @Override
        public CParceledListSlice getReceivers(int userId, String pkgName, int flags) {
            return null;
        }

        @Override
        public CParceledListSlice getServices(int userId, String pkgName) {
            return null;
        }

        @Override
        public int[] getPids() {
            return null;
        }

        @Override
        public String resolveName(int userId, int uid, String data) {
            return null;
        }

        @Override
        public void grantPermission(int userId, int uid, String permission, String pkgName) {}

        @Override
        public void revokePermission(int userId, int uid, String permission) {}

        @Override
        public CBridge getBridge(int userId, String uid) {
            return null;
        }

        @Override
        public void clearTasks(int userId) {}

        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public boolean isUserUnlocked(int userId) {
            return false;
        }

        @Override
        public boolean isSystemReady() {
            return false;
        }

        @Override
        public void setDebugMode(boolean debugMode) {}

        @Override
        public void setComponentState(int userId, String pkgName, String component, int state) {}

        @Override
        public List getInstalledPlugins() {
            return null;
        }

        @Override
        public PlugBadge getBadge(int userId) {
            return null;
        }

        @Override
        public List getRunningPlugins(int userId) {
            return null;
        }

        @Override
        public void clearPackageData(int userId, String pkgName) {}

        @Override
        public void updateTimeout(int userId, String pkgName, long time) {}

        @Override
        public long getFirstInstallTime(int userId, String pkgName) {
            return 0L;
        }

        @Override
        public void removeIntent(int userId, Intent intent) {
        }

        @Override
        public void onTopActivity(int userId, String packageName) {
        }

        @Override
        public boolean isAppLocked(int userId, String packageName) {
            return false;
        }

        @Override
        public void registerName(int userId, int uid, String name, String value) {
        }

        @Override
        public void unregisterName(int userId, int uid, String name) {
        }

        @Override
        public void reportPackage(int userId, String packageName) {
        }

        @Override
        public boolean isDebugMode() {
            return false;
        }

        @Override
        public boolean hasTask(int taskId) {
            return false;
        }

        @Override
        public void killBackground(int userId, String packageName) {
        }

        @Override
        public void setTaskStackFlagStub(int userId) {
        }

        @Override
        public void addServiceConnection(int userId, IPlugClient plugClient, IBinder token, int cPid, ComponentName component) {
        }
        @Override
        public IBinder asBinder() {
            // Returns null, so this object has no binder and cannot be sent to another process.
            return null;
        }
    }

}
