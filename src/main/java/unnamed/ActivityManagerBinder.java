/*
 * Turns incoming Binder transactions for an activity-manager style service into calls on the
 * concrete service, then writes the results back into the reply parcel. onTransact checks the
 * interface token, picks a branch by transaction code, reads the arguments from the data parcel in
 * a fixed order, calls the matching method or field on the ChaosActivityManagerService instance,
 * and writes the result. The concrete object must be a ChaosActivityManagerService, because every
 * branch casts this to that type. Callers must write arguments in exactly the order each branch
 * reads them.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ParceledListSlice;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

import com.welrovex.chaos.os.CRuntime;

import java.util.ArrayList;

/**
 * Server-side stub: asBinder returns the object itself, so local callers and the Binder driver
 * share one instance.
 */
public abstract class ActivityManagerBinder extends Binder implements ActivityManagerInterface {

    public static final int NO_TRANSACTION = 0;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Each handled code returns true once the reply is written. Unknown codes fall through to
     * Binder's default handling. A failure thrown by the service method leaves the branch before
     * writeNoException runs.
     */
    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes from 1 to 16777215 must carry the matching interface token; enforceInterface
        // throws SecurityException on a mismatch. It also moves the read position past the token,
        // so argument reads start right after it.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.welrovex.chaos.host.ICActivityManager");
        }
        // This code lies outside the checked range, so it needs no token, and the reply holds only
        // the descriptor string with no exception header.
        if (code == 1598968902) {
            reply.writeString("com.welrovex.chaos.host.ICActivityManager");
            return true;
        }
        // One shared local for the boolean arguments that several branches read as an int. Since
        // it starts false on every call, only a nonzero int sets it.
        boolean flag = false;
        switch (code) {
            case 1: {
                int userId = data.readInt();
                String packageName = data.readString();
                // The result int is passed through unchanged; its meaning is defined by
                // checkStartActivity.
                int checkStartActivity = ((ChaosActivityManagerService) this).checkStartActivity(userId, packageName);
                reply.writeNoException();
                reply.writeInt(checkStartActivity);
                return true;
            }
            case 2: {
                int userId = data.readInt();
                // The intent is read after userId but passed first. A false result is sent as 0
                // and true as 1.
                int startPluginIntent = ((ChaosActivityManagerService) this).startPluginIntent(CompatUtils2.readNullableParcelable(data, Intent.CREATOR), userId) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(startPluginIntent);
                return true;
            }
            case 3: {
                int userId = data.readInt();
                String packageName = data.readString();
                ((ChaosActivityManagerService) this).stopPluginActivity(userId, packageName);
                reply.writeNoException();
                return true;
            }
            case 4: {
                int userId = data.readInt();
                String packageName = data.readString();
                boolean hasRunningTask = ((ChaosActivityManagerService) this).hasRunningTask(userId, packageName);
                reply.writeNoException();
                reply.writeInt(hasRunningTask ? 1 : 0);
                return true;
            }
            case 5: {
                int userId = data.readInt();
                String packageName = data.readString();
                boolean isThrottled = ((ChaosActivityManagerService) this).isThrottled(userId, packageName);
                reply.writeNoException();
                reply.writeInt(isThrottled ? 1 : 0);
                return true;
            }
            case 6: {
                // The only argument is the pid; the string array may be written as null if the
                // service returns null.
                String[] packagesForPid = ((ChaosActivityManagerService) this).getPackagesForPid(data.readInt());
                reply.writeNoException();
                reply.writeStringArray(packagesForPid);
                return true;
            }
            case 7: {
                int userId = data.readInt();
                String packageName = data.readString();
                String processName = data.readString();
                // Any nonzero int means true, so the caller may send 1 or any other nonzero value.
                boolean allowCreate = data.readInt() != 0;
                String tag = data.readString();
                int result = ((ChaosActivityManagerService) this).getOrCreateProcess(packageName, processName, allowCreate, userId, tag);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            // Reads thirteen values strictly in caller order: the client binder is read once and
            // wrapped, and the next strong binder read is a separate token. Unlike most branches,
            // this one writes nothing to the reply, so callers receive an empty reply parcel.
            case 8: {
                int userId = data.readInt();
                ((ChaosActivityManagerService) this).addRecord(userId, PlugClientBinder.asInterface(data.readStrongBinder()), data.readStrongBinder(), CompatUtils2.readNullableParcelable(data, ComponentName.CREATOR), data.readInt(), data.readInt(), data.readString(), data.readString(), data.readInt(), CompatUtils2.readNullableParcelable(data, Intent.CREATOR), data.readInt(), data.readInt(), data.readInt());
                return true;
            }
            // Codes 9, 10 and 11 also leave the reply empty; only the service call has an effect.
            case 9:
                ((ChaosActivityManagerService) this).releaseBinder(data.readStrongBinder());
                return true;
            case 10:
                ((ChaosActivityManagerService) this).releaseDeadBinder(data.readStrongBinder());
                return true;
            case 11: {
                int userId = data.readInt();
                String packageName = data.readString();
                ((ChaosActivityManagerService) this).recordRemoval(userId, packageName);
                return true;
            }
            case 12: {
                int userId = data.readInt();
                String packageName = data.readString();
                boolean consumeRestart = ((ChaosActivityManagerService) this).consumeRestart(userId, packageName);
                reply.writeNoException();
                reply.writeInt(consumeRestart ? 1 : 0);
                return true;
            }
            case 13: {
                int userId = data.readInt();
                IBinder token = data.readStrongBinder();
                int taskId = data.readInt();
                // The last int selects the boolean passed to getNeighborTaskId; for example, 0
                // leaves flag false and 1 sets it true.
                if (data.readInt() != 0) {
                    flag = true;
                }
                int neighborTaskId = ((ChaosActivityManagerService) this).getNeighborTaskId(userId, token, taskId, flag);
                reply.writeNoException();
                reply.writeInt(neighborTaskId);
                return true;
            }
            case 14: {
                int userId = data.readInt();
                // This branch reads the boolean before the package name, the reverse of the
                // userId-then-package order used elsewhere, so the caller must write userId, flag,
                // package.
                if (data.readInt() != 0) {
                    flag = true;
                }
                String packageName = data.readString();
                boolean hasVisibleTask = ((ChaosActivityManagerService) this).hasVisibleTask(userId, packageName, flag);
                reply.writeNoException();
                reply.writeInt(hasVisibleTask ? 1 : 0);
                return true;
            }
            // Argument order is userId, an int, the client binder, a token binder, two strings, a
            // nullable intent, a nullable ActivityInfo, nullable options and a final int. The
            // resulting intent is written as a nullable parcelable.
            case 15: {
                int userId = data.readInt();
                Intent resultIntent = ((ChaosActivityManagerService) this).startActivityFromClient(userId, data.readInt(), PlugClientBinder.asInterface(data.readStrongBinder()), data.readStrongBinder(), data.readString(), data.readString(), CompatUtils2.readNullableParcelable(data, Intent.CREATOR), CompatUtils2.readNullableParcelable(data, ActivityInfo.CREATOR), CompatUtils2.readNullableParcelable(data, Bundle.CREATOR), data.readInt());
                reply.writeNoException();
                CompatUtils2.writeNullableParcelable(reply, resultIntent, 1);
                return true;
            }
            // The first int goes directly to startActivities. The intent and ActivityInfo arrays
            // are read as typed arrays, and the returned array is written back the same way.
            case 16: {
                Intent[] resultIntents = ((ChaosActivityManagerService) this).startActivities(data.readInt(), PlugClientBinder.asInterface(data.readStrongBinder()), data.readStrongBinder(), data.createTypedArray(Intent.CREATOR), data.createTypedArray(ActivityInfo.CREATOR), CompatUtils2.readNullableParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                reply.writeTypedArray(resultIntents, 1);
                return true;
            }
            case 17: {
                int userId = data.readInt();
                ((ChaosActivityManagerService) this).registerReceiver(userId, PlugClientBinder.asInterface(data.readStrongBinder()), data.readStrongBinder(), CompatUtils2.readNullableParcelable(data, IntentFilter.CREATOR));
                reply.writeNoException();
                return true;
            }
            case 18: {
                int userId = data.readInt();
                ((ChaosActivityManagerService) this).releaseProcessBinder(userId, PlugClientBinder.asInterface(data.readStrongBinder()), data.readStrongBinder());
                reply.writeNoException();
                return true;
            }
            case 19: {
                int userId = data.readInt();
                boolean hasReceiverFor = ((ChaosActivityManagerService) this).hasReceiverFor(CompatUtils2.readNullableParcelable(data, Intent.CREATOR), userId);
                reply.writeNoException();
                reply.writeInt(hasReceiverFor ? 1 : 0);
                return true;
            }
            case 20: {
                IntentFilter filterPluginActions = ((ChaosActivityManagerService) this).filterPluginActions(CompatUtils2.readNullableParcelable(data, IntentFilter.CREATOR));
                reply.writeNoException();
                CompatUtils2.writeNullableParcelable(reply, filterPluginActions, 1);
                return true;
            }
            case 21: {
                // Reads the intent, the permission, the ordered flag and then a sticky flag.
                Intent intent = CompatUtils2.readNullableParcelable(data, Intent.CREATOR);
                String receiverPermission = data.readString();
                if (data.readInt() != 0) {
                    flag = true;
                }
                // Sticky takes precedence and ignores the permission. If both ints are 1, a sticky
                // broadcast is sent. Ordered is used only when sticky is 0, and a plain broadcast
                // is sent when both are 0.
                if (data.readInt() != 0) {
                    CRuntime.appContext.sendStickyBroadcast(intent);
                } else if (flag) {
                    CRuntime.appContext.sendOrderedBroadcast(intent, receiverPermission);
                } else {
                    CRuntime.appContext.sendBroadcast(intent, receiverPermission);
                }
                reply.writeNoException();
                return true;
            }
            case 22: {
                int userId = data.readInt();
                String packageName = data.readString();
                ((ChaosActivityManagerService) this).sendRegisterMessage(userId, packageName);
                reply.writeNoException();
                return true;
            }
            // The package state event is queued rather than handled inline, so the reply returns
            // before registerHandler processes it. The third value becomes 2 when the flag int is
            // nonzero and 1 otherwise.
            case 23: {
                int userId = data.readInt();
                String packageName = data.readString();
                if (data.readInt() != 0) {
                    flag = true;
                }
                ChaosActivityManagerService service = (ChaosActivityManagerService) this;
                Message message = Message.obtain();
                message.obj = new PackageStateEvent(userId, packageName, flag ? 2 : 1);
                service.registerHandler.sendMessage(message);
                reply.writeNoException();
                return true;
            }
            // The whole request is a single nullable PendingResultState.
            case 24:
                ((ChaosActivityManagerService) this).finishActivity(CompatUtils2.readNullableParcelable(data, PendingResultState.CREATOR));
                reply.writeNoException();
                return true;
            case 25: {
                int userId = data.readInt();
                String permission = data.readString();
                // The wire order is userId, permission, pid, uid, package, but checkPermission
                // takes permission before userId.
                int pid = data.readInt();
                int uid = data.readInt();
                String packageName = data.readString();
                int checkPermission = ((ChaosActivityManagerService) this).checkPermission(permission, userId, pid, uid, packageName);
                reply.writeNoException();
                reply.writeInt(checkPermission);
                return true;
            }
            case 26: {
                IBinder contentProvider = ((ChaosActivityManagerService) this).getContentProvider(data.readInt(), CompatUtils2.readNullableParcelable(data, ProviderInfo.CREATOR));
                reply.writeNoException();
                reply.writeStrongBinder(contentProvider);
                return true;
            }
            case 27: {
                int userId = data.readInt();
                ((ChaosActivityManagerService) this).startPluginService(CompatUtils2.readNullableParcelable(data, Intent.CREATOR), userId);
                reply.writeNoException();
                return true;
            }
            // The reads happen inside the call in order: int, string, component, int.
            case 28: {
                boolean queryComponentResult = ((ChaosActivityManagerService) this).queryComponentResult(data.readInt(), data.readString(), CompatUtils2.readNullableParcelable(data, ComponentName.CREATOR), data.readInt());
                reply.writeNoException();
                reply.writeInt(queryComponentResult ? 1 : 0);
                return true;
            }
            case 29: {
                int userId = data.readInt();
                ((ChaosActivityManagerService) this).registerPluginClient(userId, PlugClientBinder.asInterface(data.readStrongBinder()), data.readStrongBinder(), data.readInt(), CompatUtils2.readNullableParcelable(data, ComponentName.CREATOR));
                reply.writeNoException();
                return true;
            }
            case 30: {
                int userId = data.readInt();
                ((ChaosActivityManagerService) this).unbindPluginClient(userId, PlugClientBinder.asInterface(data.readStrongBinder()), data.readStrongBinder());
                reply.writeNoException();
                return true;
            }
            // recordFlags is forwarded unchanged; this branch returns only the no-exception
            // header.
            case 31: {
                int userId = data.readInt();
                IBinder token = data.readStrongBinder();
                String packageName = data.readString();
                int recordFlags = data.readInt();
                ((ChaosActivityManagerService) this).storeIntentRecord(userId, token, packageName, recordFlags);
                reply.writeNoException();
                return true;
            }
            case 32: {
                String pendingTargetPackage = ((ChaosActivityManagerService) this).getPendingTargetPackage(data.readInt(), data.readStrongBinder());
                reply.writeNoException();
                reply.writeString(pendingTargetPackage);
                return true;
            }
            case 33: {
                int tokenFlag = ((ChaosActivityManagerService) this).getTokenFlag(data.readInt(), data.readStrongBinder());
                reply.writeNoException();
                reply.writeInt(tokenFlag);
                return true;
            }
            case 34: {
                int userId = data.readInt();
                String packageName = data.readString();
                // maxCount is read after the package name but passed before it. Codes 35 and 36
                // follow the same pattern, and code 35 reads an extra flags int after maxCount.
                int maxCount = data.readInt();
                ParceledListSlice taskList = ((ChaosActivityManagerService) this).getTaskList(userId, maxCount, packageName);
                reply.writeNoException();
                CompatUtils2.writeNullableParcelable(reply, taskList, 1);
                return true;
            }
            case 35: {
                int userId = data.readInt();
                String packageName = data.readString();
                int maxCount = data.readInt();
                int taskFlags = data.readInt();
                ParceledListSlice recentTasks = ((ChaosActivityManagerService) this).getRecentTasks2(userId, maxCount, taskFlags, packageName);
                reply.writeNoException();
                CompatUtils2.writeNullableParcelable(reply, recentTasks, 1);
                return true;
            }
            case 36: {
                int userId = data.readInt();
                String packageName = data.readString();
                int maxCount = data.readInt();
                ParceledListSlice services = ((ChaosActivityManagerService) this).getServices(userId, maxCount, packageName);
                reply.writeNoException();
                CompatUtils2.writeNullableParcelable(reply, services, 1);
                return true;
            }
            case 37: {
                int userId = data.readInt();
                String packageName = data.readString();
                ParceledListSlice runningProcesses = ((ChaosActivityManagerService) this).getRunningProcesses(userId, packageName);
                reply.writeNoException();
                CompatUtils2.writeNullableParcelable(reply, runningProcesses, 1);
                return true;
            }
            case 38: {
                int[] runningUids = ((ChaosActivityManagerService) this).getRunningUids();
                reply.writeNoException();
                reply.writeIntArray(runningUids);
                return true;
            }
            case 39: {
                int userId = data.readInt();
                int table = data.readInt();
                String name = data.readString();
                String setting = ((ChaosActivityManagerService) this).getSetting(userId, table, name);
                reply.writeNoException();
                reply.writeString(setting);
                return true;
            }
            case 40: {
                int userId = data.readInt();
                int table = data.readInt();
                String name = data.readString();
                // Both name and value are strings; the table int selects which settings group
                // getSetting, putSetting and removeSetting act on.
                String value = data.readString();
                ((ChaosActivityManagerService) this).putSetting(userId, table, name, value);
                reply.writeNoException();
                return true;
            }
            case 41: {
                int userId = data.readInt();
                int table = data.readInt();
                String name = data.readString();
                ((ChaosActivityManagerService) this).removeSetting(userId, table, name);
                reply.writeNoException();
                return true;
            }
            case 42: {
                int userId = data.readInt();
                String packageName = data.readString();
                PackageKey findPackageRecord = ((ChaosActivityManagerService) this).findPackageRecord(userId, packageName);
                reply.writeNoException();
                CompatUtils2.writeNullableParcelable(reply, findPackageRecord, 1);
                return true;
            }
            // Writes focusedTaskId directly with no ready check, so it can be set before
            // systemReady.
            case 43:
                ((ChaosActivityManagerService) this).focusedTaskId = data.readInt();
                reply.writeNoException();
                return true;
            case 44: {
                // Until systemReady is true, this reports -1 whatever task was stored by code 43.
                int taskId = ((ChaosActivityManagerService) this).systemReady ? ((ChaosActivityManagerService) this).focusedTaskId : -1;
                reply.writeNoException();
                reply.writeInt(taskId);
                return true;
            }
            case 45: {
                boolean hasTask = ((ChaosActivityManagerService) this).hasTask(data.readInt());
                reply.writeNoException();
                reply.writeInt(hasTask ? 1 : 0);
                return true;
            }
            case 46: {
                boolean ready = ((ChaosActivityManagerService) this).systemReady;
                reply.writeNoException();
                reply.writeInt(ready ? 1 : 0);
                return true;
            }
            // Any nonzero int marks the service ready, and 0 clears it. This flag gates the
            // focused-task read in code 44.
            case 47:
                if (data.readInt() != 0) {
                    flag = true;
                }
                ((ChaosActivityManagerService) this).systemReady = flag;
                reply.writeNoException();
                return true;
            case 48: {
                int userId = data.readInt();
                String packageName = data.readString();
                String className = data.readString();
                // The count is read last on the wire but passed to updateBadge second, after
                // userId.
                int count = data.readInt();
                ((ChaosActivityManagerService) this).updateBadge(userId, count, packageName, className);
                reply.writeNoException();
                return true;
            }
            case 49: {
                // The lists in codes 49 and 51 are written with writeParcelableList, not as
                // nullable parcelables, so callers must read them back with the matching list
                // reader.
                ArrayList packageBadges = ((ChaosActivityManagerService) this).getPackageBadges();
                reply.writeNoException();
                CompatUtils2.writeParcelableList(reply, packageBadges);
                return true;
            }
            case 50: {
                BadgeTarget processInfoByPid = ((ChaosActivityManagerService) this).getProcessInfoByPid(data.readInt());
                reply.writeNoException();
                CompatUtils2.writeNullableParcelable(reply, processInfoByPid, 1);
                return true;
            }
            case 51: {
                ArrayList processMemory = ((ChaosActivityManagerService) this).getProcessMemory(data.readInt());
                reply.writeNoException();
                CompatUtils2.writeParcelableList(reply, processMemory);
                return true;
            }
            case 52: {
                int userId = data.readInt();
                String packageName = data.readString();
                ((ChaosActivityManagerService) this).killProcessesFor(userId, packageName);
                reply.writeNoException();
                return true;
            }
            case 53: {
                int userId = data.readInt();
                String packageName = data.readString();
                // The start time is a long and must be written with writeLong; it is passed to
                // recordStartTime ahead of the package name.
                long startTime = data.readLong();
                ((ChaosActivityManagerService) this).recordStartTime(userId, startTime, packageName);
                reply.writeNoException();
                return true;
            }
            case 54: {
                int userId = data.readInt();
                String packageName = data.readString();
                long lastStartTime = ((ChaosActivityManagerService) this).getLastStartTime(userId, packageName);
                reply.writeNoException();
                reply.writeLong(lastStartTime);
                return true;
            }
            case 55: {
                int userIdByPid = ((ChaosActivityManagerService) this).getUserIdByPid(data.readInt());
                reply.writeNoException();
                reply.writeInt(userIdByPid);
                return true;
            }
            // Binder's own onTransact handles the standard framework codes and returns false for
            // the rest.
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
