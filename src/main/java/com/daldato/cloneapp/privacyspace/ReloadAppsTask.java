/*
 * InstallTask posts this to the UI thread when the matched row index is past the list's end, so
 * the whole list is reloaded through loadApps instead.
 */
package com.daldato.cloneapp.privacyspace;

class ReloadAppsTask implements Runnable {
    final InstallTask installTask;

    ReloadAppsTask(InstallTask installTask){
        this.installTask = installTask;
    }
    @Override
    public void run() {
        installTask.activity.loadApps();
    }
}
