/*
 * Handles several kinds of broadcast in one receiver class, with the constructor's byte choosing
 * the branch: 0 for notification actions, 1 for package add/replace/remove events, 2 for screen
 * on/off, and any other value for HDMI audio plug state. Branch 1 does the most work: it strips
 * the "package:" prefix from the data, forwards adds and removals to the host package as
 * ACTION_UPDATE_OUTSIDE, kills matching plugin processes, and refreshes account authenticators.
 * The branches act on shared singletons and static fields rather than on receiver state.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.PendingIntent.CanceledException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.SparseArray;

import com.welrovex.chaos.os.CRuntime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StorageNotificationReceiver extends BroadcastReceiver {

    public static final int ACTION_NOTIFICATION = 0;

    /**
     * Fixed at construction, so one instance only ever runs one branch of onReceive;
     * ACTION_NOTIFICATION names the value 0.
     */
    public final byte type;

    public StorageNotificationReceiver(byte type) {
        super();
        this.type = type;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0: {
                // Both the intent and the package-name extra are required; without either, nothing
                // is cancelled and no pending intent is sent.
                if (intent != null) {
                    String pkg = intent.getStringExtra("extra_packager_name");
                    if (pkg != null) {
                        PendingIntent pendingIntent = intent.getParcelableExtra("pendingintent");
                        int notificationId = intent.getIntExtra("notification_id", 0);
                        String tag = intent.getStringExtra("notification_tag");
                        String position = intent.getStringExtra("notification_position");
                        intent.getIntExtra("stub.userId", -1);
                        // TextUtils.equals tolerates null, so a missing or unknown position skips
                        // both cleanups but still sends the pending intent; "_delete" drops only
                        // the stored record while "_all" cancels the notification.
                        if (TextUtils.equals(position, "_delete")) {
                            ChaosNotificationManager.getInstance().cancelRecord(notificationId, pkg, tag);
                        } else if (TextUtils.equals(position, "_all")) {
                            ChaosNotificationManager.getInstance().cancelNotification(notificationId, pkg, tag);
                        }
                        if (pendingIntent != null) {
                            try {
                                // If the sender has cancelled the pending intent, the exception is
                                // printed and the receiver returns normally.
                                pendingIntent.send();
                                pendingIntent.toString();
                            } catch (CanceledException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                String act = intent.getAction();
                String data = intent.getDataString();
                // Data such as "package:com.example.app" loses its 8-character prefix, leaving
                // "com.example.app" for the lookups below.
                if (data != null && data.startsWith("package:")) {
                    data = data.substring("package:".length());
                }
                if (UiUtils.isNotEmpty(data)
                        && (Intent.ACTION_PACKAGE_ADDED.equals(act)
                        || Intent.ACTION_PACKAGE_REPLACED.equals(act)
                        || Intent.ACTION_PACKAGE_REMOVED.equals(act))) {
                    if (Intent.ACTION_PACKAGE_ADDED.equals(act)
                            || Intent.ACTION_PACKAGE_REMOVED.equals(act)) {
                        // EXTRA_REPLACING is true on the remove/add pair sent during an update;
                        // returning here exits onReceive entirely, so the process and account
                        // steps are left to the REPLACED broadcast.
                        boolean stillInstalled = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                        if (stillInstalled) {
                            return;
                        }
                        Intent _intent = new Intent("ACTION_UPDATE_OUTSIDE");
                        _intent.setPackage(CRuntime.packageName);
                        _intent.putExtra("pkg", data);
                        CRuntime.appContext.sendBroadcast(_intent);
                    }
                    // Processes are killed only if the package is installed in the plugin manager
                    // and this process's type is 1.
                    if (PluginManager.getInstance().getInstalledPackage(data) != null
                            && CRuntime.processType == 1) {
                        Intent.ACTION_PACKAGE_REMOVED.equals(act);
                        // Kill the running processes of the changed package
                        ChaosActivityManagerService service = ChaosActivityManagerService.getInstance();
                        // Matching records are gathered into a separate list before any kill, and
                        // the whole pass holds the pluginsByUser lock.
                        synchronized (service.pluginsByUser) {
                            List<ProcessRecord> records = new ArrayList<ProcessRecord>();
                            SparseArray<ProcessRecord> processes = service.processesByPid;
                            int i;
                            if (processes != null) {
                                for (i = 0; i < processes.size(); ++i) {
                                    ProcessRecord record = processes.valueAt(i);
                                    if (data.equals(record.packageName)) {
                                        records.add(record);
                                    }
                                }
                            }
                            for (ProcessRecord record : records) {
                                int uid = record.uid;
                                String packageName = record.packageName;

                                PluginLiteInfo liteInfo = ActivityManagerCache.getLiteInfo(uid, packageName);
                                // A process is killed when no lite info is cached for its uid and
                                // package or that info is independent; it is flagged persistent
                                // and removed first.
                                if (liteInfo == null || liteInfo.independent) {
                                    record.persistent = true;
                                    record.removed = true;
                                    Process.killProcess(record.pid);
                                }
                            }

                        }
                    }
                    if (Intent.ACTION_PACKAGE_ADDED.equals(act)) {
                        ActivityManagerCache cache = ActivityManagerCache.getInstance();
                        PluginManager pluginManager = PluginManager.getInstance();
                        if (GoogleServicesFilter.isGooglePackage(data)) {
                            GoogleServicesFilter.installGmsIfNeeded(pluginManager);
                        }
                        // Every registered account manager rescans the new package for
                        // authenticators while the accountManagers lock is held.
                        synchronized (cache.accountManagers) {
                            Iterator iterator = cache.accountManagers.iterator();
                            while (iterator.hasNext()) {
                                ChaosAccountManagerService accountManager = (ChaosAccountManagerService) iterator.next();
                                accountManager.loadAuthenticators(data);
                            }

                        }
                    } else if (Intent.ACTION_PACKAGE_REPLACED.equals(act)) {
                        ActivityManagerCache cache = ActivityManagerCache.getInstance();
                        synchronized (cache.accountManagers) {
                            Iterator iterator = cache.accountManagers.iterator();
                            while (iterator.hasNext()) {
                                ChaosAccountManagerService accountManager = (ChaosAccountManagerService) iterator.next();
                                // Old authenticators are dropped before reloading from the updated
                                // package; empty accounts are then pruned under the accounts lock
                                // and saved only if removeEmptyAccounts reports a change.
                                accountManager.removeAuthenticatorsForPackage(data);
                                accountManager.loadAuthenticators(data);
                                synchronized (accountManager.accounts) {
                                    if (accountManager.removeEmptyAccounts()) {
                                        accountManager.saveAccounts();
                                    }
                                }
                            }

                        }
                    } else if (Intent.ACTION_PACKAGE_REMOVED.equals(act)) {
                        ActivityManagerCache.getInstance().removePackage(data);
                    }
                }
                return;
            }
            case 2: {
                ScreenStateMonitor monitor = ScreenStateMonitor.instance;
                // update receives the new state while screenOff still holds the old one, because
                // the field is written only afterwards.
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    monitor.update(true, monitor.listener);
                    monitor.screenOff = true;
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    monitor.update(false, monitor.listener);
                    monitor.screenOff = false;
                }
                return;
            }
            default: {
                // Plug state 0 sets formatVersion to 1 and 1 sets it to 2; the -1 default or any
                // other value leaves it unchanged.
                if (AudioManager.ACTION_HDMI_AUDIO_PLUG.equals(intent.getAction())) {
                    int plugged = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1);
                    if (plugged == 0) {
                        AppUtils2.formatVersion = 1;
                    } else if (plugged == 1) {
                        AppUtils2.formatVersion = 2;
                    }
                    return;
                }
                return;
            }
        }
    }

}
