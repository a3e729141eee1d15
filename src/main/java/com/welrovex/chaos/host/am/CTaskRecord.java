/*
 * Holds one task's identity, its launch settings and its activities in stack order, from the base
 * at the start to the top at the end. getRunningTaskInfo turns the unfinished activities into a
 * snapshot holding the top component and a count. notifyChanged, dump and toString only log or
 * print the record.
 */
package com.welrovex.chaos.host.am;

import android.content.ComponentName;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务信息.
 **/
public class CTaskRecord {

    public int userId;
    public String packageName;
    public int taskId;
    public String affinity;
    public int launchMode;
    public int callerTaskId;  //调用该 Task 创建者的 task
    public Intent taskRoot;

    /**
     * Index 0 is the base, and the last unfinished entry is treated as the top.
     */
    public List<CActivityRecord> activities = new ArrayList<>();

    public CTaskRecord(int userId,String packageName,int taskId, String affinity, int launchMode, Intent taskRoot,int callerTaskId) {
        this.userId = userId;
        this.packageName = packageName;
        this.taskId = taskId;
        this.affinity = affinity;
        this.launchMode = launchMode;
        this.taskRoot = taskRoot;
        this.callerTaskId = callerTaskId;
    }

    /**
     * Maps launch modes 0 to 3 to names for logs; any other value prints as Unknown.
     */
    private static String launchModeName(int launchMode) {
        switch (launchMode) {
            case 0:
                return "Standard";
            case 1:
                return "SingleTop";
            case 2:
                return "SingleTask";
            case 3:
                return "SingleInstance";
            default:
                return "Unknown";
        }
    }

    /**
     * Walks from the end, so the first unfinished record it meets becomes the top, and counts
     * every unfinished record. For [A, B, C] with C finished, the top is B and the count is 2.
     * Returns null when the list is empty or every activity is finished.
     */
    CRunningTaskInfo getRunningTaskInfo() {
        int size = activities.size();
        int count = 0;
        ComponentName top = null;
        if (size > 0) {
            for (int i = size - 1; i >= 0; i--) {
                CActivityRecord r = activities.get(i);
                if (!r.finished) {
                    count++;
                    if (top == null) {
                        top = r.componentName;
                    }
                }
            }
            if(count > 0){
                return new CRunningTaskInfo(taskId,taskRoot,top,count);
            }
        }
        return null;
    }

    /** Logs the task after a change (reason says which) when debug logging is on. */
    public void notifyChanged(String reason) {
        if (com.welrovex.chaos.tools.utils.CLog.isDebugEnabled()) {
            android.util.Log.d("CTaskRecord", reason + " " + this);
        }
    }

    /**
     * Unlike notifyChanged, this logs whether or not debug logging is on, with one line per
     * activity index.
     */
    public void dump(String prefix) {
        int size = activities.size();
        StringBuilder sb = new StringBuilder();
        sb.append("\r\nTaskRecord{");
        sb.append("userId=" + userId);
        sb.append(",pkg=" + packageName);
        sb.append(",taskId=" + taskId);
        sb.append(",affinity=" + affinity);
        sb.append(",launchMode=" + launchModeName(launchMode));
        sb.append(",callerTaskId=" + callerTaskId);
        sb.append(",taskRoot=" + taskRoot);
        sb.append("}");

        sb.append("\r\n[\r\n");
        for(int i = 0; i < activities.size(); i++){
            sb.append("task["+i+"] " + activities.get(i).toString());
            sb.append("\r\n");
        }
        sb.append("]");
        android.util.Log.d("CTaskRecord", prefix + sb);
    }

    @Override
    public String toString() {
        return "TaskRecord{" +
                "userId=" + userId +
                ", pkg=" + packageName +
                ", taskId=" + taskId +
                ", affinity='" + affinity + '\'' +
                ", callerTaskId=" + callerTaskId +
                ", launchMode=" + launchModeName(launchMode) +
                ", taskRoot='" + taskRoot + '\'' +
                ", activities=" + activities +
                '}';
    }

    /**
     * As an inner class, each snapshot holds a reference to its CTaskRecord. The base activity
     * comes from the root intent's component and stays null when that intent is null.
     */
    public class CRunningTaskInfo {
        public int id;
        public ComponentName topActivity;
        public ComponentName baseActivity;
        public Intent baseIntent;
        public int numActivities = 0;

        public CRunningTaskInfo(int id, Intent intent, ComponentName top, int activityCount) {
            this.id = id;
            this.baseIntent = intent;
            if (this.baseIntent != null) {
                this.baseActivity = this.baseIntent.getComponent();
            }
            this.topActivity = top;
            numActivities = activityCount;
        }
    }
}
