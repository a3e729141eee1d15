package com.welrovex.chaos.host.am;

import android.app.ActivityManager;
import android.content.ComponentName;

/**
 * Puts a clone's real component in place of the stub's as the base and top activity of a recent
 * task.
 */
public class TaskComponentUpdater {

    public static void update(ActivityManager.RecentTaskInfo taskInfo, ComponentName component) {
        taskInfo.baseActivity = component;
        taskInfo.topActivity = component;
    }
}
