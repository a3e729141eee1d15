/*
 * Runs on the UI thread after a successful install. It redraws the updated row and, when the
 * install came with a task id, shows a login prompt and brings that task back to the front.
 */
package com.daldato.cloneapp.privacyspace;

import android.app.ActivityManager;
import android.content.Context;

import com.daldato.cloneapp.R;

import unnamed.ToastUtil;

class RefreshAfterInstallTask implements Runnable {
    final InstallTask installTask;
    final int position;
    RefreshAfterInstallTask(InstallTask installTask, int position){
        this.installTask = installTask;
        this.position = position;
    }
    @Override
    public void run() {
        installTask.activity.adapter.notifyItemChanged(position);
        if (installTask.taskId != -1){
            ToastUtil.show(installTask.activity.getString(R.string.clone_added_please_login));
            ActivityManager aManager = (ActivityManager) installTask.activity.getSystemService(Context.ACTIVITY_SERVICE);
            aManager.moveTaskToFront(installTask.taskId, 0);
        }
    }
}
