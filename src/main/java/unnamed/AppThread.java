package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * The host's handle on a plugin process ("com.welrovex.chaos.plugin.IPlugClient"): PlugClientBinder
 * serves it inside the plugin, the activity manager calls it to start activities, deliver
 * broadcasts, connect services and hand out providers.
 */
public interface AppThread extends IInterface {
    IBinder getProviderHolder(int vuid, ProviderInfo cpi) throws RemoteException;

    boolean startActivity(IBinder token, Intent intent, Bundle option) throws RemoteException;

    boolean startActivities(IBinder token, Intent[] intents, Bundle options) throws RemoteException;

    /** Makes the process bind its plugin application (run before its first activity). */
    void bindApplication() throws RemoteException;

    boolean notifyServiceStop(ComponentName plugComponentName, int delayMs) throws RemoteException;

    void scheduleNewIntent(IBinder token, String creator, Intent intent) throws RemoteException;

    void finishActivity(IBinder token) throws RemoteException;

    /** Delivers a broadcast to a static receiver of the plugin (its pending result travels along). */
    void scheduleReceiver(ComponentName component, PendingResultState pendingResult, Intent intent) throws RemoteException;

    void attachService(AppThread weakRef, IBinder serviceBinder, ComponentName serviceComponentName) throws RemoteException;

    void publishService(AppThread weakRef, IBinder serviceBinder) throws RemoteException;

    /** Delivers a broadcast to a receiver the plugin registered at run time. */
    void deliverBroadcast(IBinder receiverToken, Intent intent) throws RemoteException;

    ArrayList getRunningServices() throws RemoteException;
}
