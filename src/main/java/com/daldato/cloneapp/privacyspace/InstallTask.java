/*
 * Runs one clone install off the UI thread and reports the outcome to the activity's shared apps
 * list. It asks the plugin service to create a new clone or reinstall into an existing one. It
 * then finds the matching row that has status 1 and hands a UI-thread task the result. Rows match
 * by package name plus either the temporary negative id or the real user id. A zero result code
 * refreshes the row through RefreshAfterInstallTask, while a nonzero code or an exception removes
 * it through RemoveFailedAppTask.
 */
package com.daldato.cloneapp.privacyspace;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;

import unnamed.AppIconLoader;
import unnamed.AppCloneInfo;
import unnamed.ChaosPlugInfo;
import unnamed.CloneConfig;
import unnamed.IChaosManager;
import unnamed.PluginManagerClient;
import unnamed.StoragePaths;
import unnamed.VersionUtils;

class InstallTask implements Runnable {
    final PrivacySpaceMainActivity activity;
    final AppCloneInfo apkInfo;
    /**
     * Real clone user id to reinstall into, or -1 to let the service assign one; this value picks
     * between resolveIntent and queryInfo below.
     */
    final int userId;
    /**
     * Negative placeholder id that installPlugin gave to the row it added for a brand-new clone.
     */
    final int tempId;
    final int taskId;

    InstallTask(PrivacySpaceMainActivity activity, AppCloneInfo apkInfo, int userId,int tempId, int taskId) {
        this.activity = activity;
        this.apkInfo = apkInfo;
        this.userId = userId;
        this.tempId = tempId;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        try{
            String apkPath = null;
            // Independent clones pass the device's installed APK path to the service; for others
            // apkPath stays null.
            if (apkInfo.independent) {
                ApplicationInfo deviceAi = activity.getPackageManager().getApplicationInfo(apkInfo.packageName, 0);
                apkPath = deviceAi.publicSourceDir;
            }
            CloneConfig ret;
            if (userId == -1) {
                ret = (PluginManagerClient.get().getService()).resolveIntent(apkInfo.packageName, apkInfo.appName, true, apkPath, false, (byte) 0, apkInfo.type);
            } else {
                ret = (PluginManagerClient.get().getService()).queryInfo(userId, apkInfo.packageName, apkInfo.appName, true, apkPath, false, (byte) 0, apkInfo.type);
            }
            if (ret == null) {
                return;
            }
            synchronized (activity.apps) {
                for (int i = 0; i < activity.apps.size(); i++) {
                    ChaosPlugInfo app = activity.apps.get(i);
                    if (app.status != 1) {
                        continue;
                    }
                    if ((app.userId == tempId || app.userId == userId) && TextUtils.equals(app.packageName, apkInfo.packageName)) {
                        // Result code 0 counts as success: the row takes the service's user id and
                        // name, and status 0 makes it launchable.
                        if (ret.resultCode == 0) {
                            activity.sendBroadcast(new Intent("MAIN_REINIT"));
                            app.userId = ret.userId;
                            app.status = 0;
                            app.appName = ret.appName;
                            if (activity.apps.size() > i) {
                                activity.apps.set(i, app);
                                if (userId == -1) {
                                    // Only a brand-new clone has its icon saved, filed under the
                                    // user id just assigned.
                                    File file = StoragePaths.getIconFile(app.userId, app.packageName, true);
                                    VersionUtils.saveBitmap(VersionUtils.toBitmap(AppIconLoader.loadIcon(activity, app.packageName)), file);
                                }
                                activity.runOnUiThread(new RefreshAfterInstallTask(this,i));
                            } else {
                                activity.runOnUiThread(new ReloadAppsTask(this));
                            }
                        } else {
                            activity.runOnUiThread(new RemoveFailedAppTask(this,i));
                        }
                        break;
                    }
                }
            }
        } catch (Exception e){
            // An install that throws drops its installing entry from the list, as a failed one does.
            synchronized (activity.apps) {
                for (int i = 0; i < activity.apps.size(); i++) {
                    ChaosPlugInfo app = activity.apps.get(i);
                    if (app.status == 1 && (app.userId == tempId || app.userId == userId) && TextUtils.equals(app.packageName, apkInfo.packageName)) {
                        activity.runOnUiThread(new RemoveFailedAppTask(this,i));
                        break;
                    }
                }
            }
        } finally {
            // Cleared on every exit, including the early return on a null result, so loadApps is
            // not left blocked.
            activity.loading = false;
        }
    }
}
