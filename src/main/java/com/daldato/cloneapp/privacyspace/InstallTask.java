/*
 * Installs one APK as a clone on a background thread, then updates the activity's shared apps list
 * to match the result. Under the list's lock, it finds the entry flagged as installing. On
 * success, it rewrites that entry with the real user id and name and posts a UI refresh. On a
 * failure code, it posts removal of the entry. Exceptions are swallowed, and the finally block
 * always clears the activity's loading flag, which loadApps checks before it reloads.
 */
package com.daldato.cloneapp.privacyspace;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;

import model.ApkInfo;
import model.PluginAppInfo;

import plugin.PluginInstaller;

import pluginmodel.InstallResult;

import pluginstore.PluginStorage;

import tools.AppIconResolver;

import util.FileUtils;

class InstallTask implements Runnable {
    final PrivacySpaceMainActivity activity;
    final ApkInfo apkInfo;
    final int userId;
    final int tempId;
    final int taskId;

    InstallTask(PrivacySpaceMainActivity activity, ApkInfo apkInfo, int userId,int tempId, int taskId) {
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
            // Only an APK already on the device gets a source path from PackageManager; otherwise
            // apkPath stays null. If the package lookup fails, the exception lands in the catch
            // and the task ends with loading cleared.
            if (apkInfo.isInstalled()) {
                ApplicationInfo deviceAi = activity.getPackageManager().getApplicationInfo(apkInfo.getPackageName(), 0);
                apkPath = deviceAi.publicSourceDir;
            }
            InstallResult ret;
            // A uid of -1 means installPlugin found no existing clone user, so a fresh install is
            // requested; any other value targets that user.
            if (userId == -1) {
                ret = PluginInstaller.getInstance().install(apkInfo.getPackageName(), apkInfo.getAppName(), true, apkPath);
            } else {
                ret = PluginInstaller.getInstance().installForUser(userId, apkInfo.getPackageName(), apkInfo.getAppName(), true, apkPath);
            }
            // A null result leaves the list untouched; the finally block still resets loading.
            if (ret == null) {
                return;
            }
            synchronized (activity.apps) {
                for (int i = 0; i < activity.apps.size(); i++) {
                    PluginAppInfo app = activity.apps.get(i);
                    // State 1 is what installPlugin sets on entries being installed, so every
                    // other entry is skipped.
                    if (app.state != 1) {
                        continue;
                    }
                    // Matches either the placeholder by its temporary negative id or the existing
                    // entry by its user id, plus the package. The break below means only the first
                    // match is handled.
                    if ((app.userId == tempId || app.userId == userId) && TextUtils.equals(app.pkg, apkInfo.getPackageName())) {
                        if (ret.code == 0) {
                            activity.sendBroadcast(new Intent("MAIN_REINIT"));
                            app.userId = ret.userId;
                            app.state = 0;
                            app.name = ret.name;
                            if (activity.apps.size() > i) {
                                activity.apps.set(i, app);
                                if (userId == -1) {
                                    // Only for a fresh install, the device icon is copied into the
                                    // plugin's storage file, keyed by the user id just assigned
                                    // from the result.
                                    File file = PluginStorage.getPluginFile(app.userId, app.pkg);
                                    FileUtils.copyFile(FileUtils.toFile(AppIconResolver.getIconPath(activity, app.pkg)), file);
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
            /* ignore */
        } finally {
            activity.loading = false;
        }
    }
}
