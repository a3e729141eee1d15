/*
 * Holds the mutable state of one process, read and written directly through public fields by other
 * code; only toString has behavior.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public final class ProcessRecord {
    public AppThread info;
    public boolean isRunActivity;
    public long lastActivityTime;
    public String packageName;
    public String processName;
    public int uid;
    public int pid = 0;
    public int childPid = 0;
    public boolean killedByUser;
    public String hostingType;
    public HashSet packages;
    public HashMap services;
    public HashSet receivers;
    public boolean removed;
    public boolean persistent;
    /** True from slot allocation until the process has attached (waitForProcess waits on it). */
    public boolean starting;

    /**
     * Prints only pid, childPid, both names and isRunActivity; uid, info and the package, service
     * and receiver collections are left out.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProcessRecord{pid=").append(pid).append(", cPid=").append(childPid);
        sb.append(", processName='").append(processName).append("', packageName='").append(packageName).append("', isRunActivity=").append(isRunActivity)
                .append('}');
        return sb.toString();
    }
}
