/*
 * Mutable record of one activity's task, process, token, launch settings and flags, whose toString
 * renders every field into a single line of text.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public final class ActivityRecord {
    public int flags;
    public boolean isDialog;
    public int launchMode;
    public ProcessRecord process;
    public TaskRecord task;
    public int themeId;
    public IBinder token;
    public boolean finished = false;
    public ComponentName componentName = null;
    public String affinity = null;

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("ActivityRecord{finished=").append(this.finished).append(",task=");
        // A missing task prints as task id -1 instead of throwing.
        TaskRecord taskRecord = this.task;
        StringBuilder append2 = append.append(taskRecord != null ? taskRecord.taskId : -1).append(", componentName=");
        ComponentName componentName = this.componentName;
        // A missing component prints the literal "null"; the isDialog value and the closing brace
        // go to CommonUtils.appendBooleanAndChar, whose result is returned.
        return CommonUtils.appendBooleanAndChar(append2.append(componentName != null ? componentName.getClassName() : "null").append(", affinity='").append(this.affinity).append("', token=").append(this.token).append(", flags=").append(this.flags).append(", launchMode=").append(this.launchMode).append(", themeId=").append(this.themeId).append(", process=").append(this.process).append(", isDialog="), this.isDialog, '}');
    }
}
