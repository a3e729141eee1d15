/*
 * Runs on the UI thread after a failed install. It drops the row at the given position from the
 * shared list and tells the adapter, rebinding the rows that moved up.
 */
package com.daldato.cloneapp.privacyspace;

class RemoveFailedAppTask implements Runnable {
    final InstallTask installTask;
    final int position;

    RemoveFailedAppTask(InstallTask installTask,int position){
        this.installTask = installTask;
        this.position = position;
    }
    @Override
    public void run() {
        installTask.activity.apps.remove(position);
        String pkg = installTask.apkInfo.packageName;
        installTask.activity.adapter.notifyItemRemoved(position);
        installTask.activity.adapter.notifyItemRangeChanged(position, installTask.activity.apps.size()-position);
    }
}
