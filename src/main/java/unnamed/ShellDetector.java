package unnamed;

import android.content.pm.ApplicationInfo;

import com.welrovex.chaos.tools.compat.JiaGuCompat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The packer ("jiagu") checks under the names the app side uses; shellType is JiaGuCompat's.
 */
public class ShellDetector extends JiaGuCompat {
    /** Application class names of the known shells. */
    public static final Set<String> knownShellApps = new HashSet<>(Arrays.asList(shellClassNames()));
    /** The AppSealing Application class last seen by detect(), if any. */
    public static String appSealingClass;

    /** Shell type of the app (0 = none), leaving this process's shellType as it is. */
    public static int detect(ApplicationInfo info) {
        String cls = getAppComponentName(info);
        if (isAppSealingApplication(cls)) appSealingClass = cls;
        return shellTypeOf(info);
    }

    public static boolean isShellApplication(ApplicationInfo info) {
        return shellTypeOf(info) != 0;
    }
}
