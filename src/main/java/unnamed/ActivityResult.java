package unnamed;

import android.content.Intent;

/**
 * A broadcast waiting on a plugin's static receiver: the child process slot it went to (-1 while
 * none is known), the intent, the receiver's process name and the pending result to finish.
 */
public final class ActivityResult {
    public ActivityResult(int childPid, Intent intent, String processName, PendingResultState pendingState) {
        this.childPid = childPid;
        this.requestCode = childPid;
        this.intent = intent;
        this.processName = processName;
        this.tag = processName;
        this.pendingState = pendingState;
    }
    public final int childPid;
    public final int requestCode;
    public final Intent intent;
    public final String processName;
    public final String tag;
    public final PendingResultState pendingState;
}
