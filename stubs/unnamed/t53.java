// Stand-in for the MultiDex support library (androidx.multidex.MultiDex, minified t53): a = the
// installed apks, b = whether the VM loads secondary dex files itself (ART, VM version 2.1 and up,
// as MultiDex decides). The app is one dex here, so an install finds no secondary dex to add.
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.HashSet;

public class t53 {
    public static final HashSet<File> a = new HashSet<>();
    public static final boolean b = isVmMultidexCapable(System.getProperty("java.vm.version"));

    static boolean isVmMultidexCapable(String version) {
        if (version == null) return false;
        String[] parts = version.split("[^0-9]+");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void b(Context context, File sourceApk, File dataDir) {
        synchronized (a) {
            a.add(sourceApk);
        }
    }
}
