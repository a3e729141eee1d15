/*
 * Holds the state of one launched activity: its token, owning task and process, component,
 * affinity, launch flags and theme. CTaskRecord keeps these records in order and skips any whose
 * finished flag is set when it reports a running task. The constructor classifies the window once,
 * from the theme, and stores the answer in isDialog.
 */
package com.welrovex.chaos.host.am;

import android.content.ComponentName;
import android.os.IBinder;

public class CActivityRecord {
    public IBinder token;
    public CTaskRecord task;
    public ComponentName componentName;
    public String affinity;
    public int flags;
    public int launchMode;
    public int themeId;
    public CProcessRecord process;
    public boolean finished;  //标记该 activity 是否已经关闭
    public boolean isDialog;

    public CActivityRecord(CTaskRecord task, CProcessRecord process, ComponentName componentName, IBinder token, String affinity, int flags, int launchMode, int themeId) {
        this.task = task;
        this.token = token;
        this.process = process;
        this.componentName = componentName;
        this.affinity = affinity;
        this.flags = flags;
        this.launchMode = launchMode;
        this.themeId = themeId;
        if (componentName != null) {
            // Looked up with user 0 and checkWindowTranslucent true, which forces the translucent
            // attribute off, so only windowIsFloating or the swipe-to-dismiss case can set
            // isDialog; with a null component it stays false.
            isDialog = CResourcesCache.isWindowFloatingOrTranslucent(0, componentName.getPackageName(), componentName, themeId,true);
        }
    }

    @Override
    public String toString() {
        return "ActivityRecord{" +
                "finished=" + finished +
                ",task=" + (task != null ? task.taskId : -1) +
                ", componentName=" + (componentName != null ? componentName.getClassName() : "null") +
                ", affinity='" + affinity + '\'' +
                ", token=" + token +
                ", flags=" + flags +
                ", launchMode=" + launchMode +
                ", themeId=" + themeId +
                ", process=" + process +
                ", isDialog=" + isDialog +
                '}';
    }
}
