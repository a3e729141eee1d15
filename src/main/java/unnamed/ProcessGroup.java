package unnamed;

import java.util.HashMap;

/**
 * A plugin process slot others are bound to: the process (user, package, process name, child
 * slot) and, by binder token, how many connections hold it. The slot is kept for the same process
 * while any count is left.
 */
public final class ProcessGroup {
    public final int uid;
    public final String packageName;
    public final String processName;
    public final int childPid;
    public final HashMap refCounts = new HashMap();

    public ProcessGroup(ProcessRecord record) {
        this.uid = record.uid;
        this.packageName = record.packageName;
        this.processName = record.processName;
        this.childPid = record.childPid;
    }
}
