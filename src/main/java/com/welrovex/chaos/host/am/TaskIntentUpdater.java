package com.welrovex.chaos.host.am;

import android.app.ActivityManager;
import android.content.Intent;

/**
 * Puts a clone's real intent in place of the stub intent a recent task was started with.
 */
public class TaskIntentUpdater {

    public static void update(ActivityManager.RecentTaskInfo taskInfo, Intent intent) {
        taskInfo.baseIntent = intent;
    }
}
