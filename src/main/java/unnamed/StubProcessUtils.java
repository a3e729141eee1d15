package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.welrovex.chaos.tools.utils.ProcessUtil;

/** Process helpers of the activity manager: process names and starting a stub process slot. */
public final class StubProcessUtils {
    private StubProcessUtils() {
    }

    /** The full process name: the package for none, package + name for ":name", else the name. */
    public static String resolveProcessName(String processName, String packageName) {
        return ProcessUtil.resolveProcessName(processName, packageName);
    }

    /** Child slots run from 0 to 49; -1 (or any other value) means no process. */
    public static boolean isValidProcessId(int childPid) {
        return childPid >= 0 && childPid < 50;
    }

    /**
     * Starts the stub process of slot childPid for the plugin process through its stub provider.
     * The answer carries "stub.pid" and "stub.plugin.client", or is null.
     */
    public static Bundle invokeStubProcess(Context context, String packageName, int userId, int childPid, String processName) {
        return ProcessUtil.startProcess(context, userId, childPid, packageName, processName);
    }
}
