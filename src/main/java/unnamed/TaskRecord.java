package unnamed;

import android.content.ComponentName;
import android.content.Intent;

import java.util.ArrayList;

public final class TaskRecord {
    public int userId;
    public String packageName;
    public int taskId;
    public String affinity;
    public Intent rootIntent;
    public int callerTaskId;
    public int launchMode;
    public ArrayList activities;

    public TaskRecord() {
    }

    public final FlowParams toTaskInfo() {
        FlowParams info;
        ArrayList records = this.activities;
        int size = records.size();
        if (size > 0) {
            ComponentName topComponent = null;
            int count = 0;
            int i = size - 1;
            while (i >= 0) {
                ActivityRecord record = (ActivityRecord) records.get(i);
                if (!record.finished) {
                    count++;
                    if (topComponent == null) {
                        topComponent = record.componentName;
                    }
                }
                i--;
            }
            if (count > 0) {
                Intent root = this.rootIntent;
                info = new FlowParams((byte) 2);
                info.count = 0;
                info.payload = root;
                if (root != null) {
                    info.primary = root.getComponent();
                }
                info.secondary = topComponent;
                info.count = count;
                return info;
            }
        }
        return null;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TaskRecord{userId=").append(this.userId).append(", pkg=").append(this.packageName).append(", taskId=").append(this.taskId).append(", affinity='").append(this.affinity).append('\'').append(", callerTaskId=").append(this.callerTaskId).append(", launchMode=");
        String mode;
        switch (this.launchMode) {
            case 0:
                mode = "Standard";
                break;
            case 1:
                mode = "SingleTop";
                break;
            case 2:
                mode = "SingleTask";
                break;
            case 3:
                mode = "SingleInstance";
                break;
            default:
                mode = "Unknown";
                break;
        }
        sb.append(mode).append(", taskRoot='").append(this.rootIntent).append("'").append(", activities=").append(this.activities).append('}');
        return sb.toString();
    }
}
