package unnamed;

import android.content.pm.ApplicationInfo;

/**
 * ABI checks of an app to clone (the engine runs clones in its own 64-bit or 32-bit process),
 * and two small settings the GIF tool keeps.
 */
public class EmojiCompatCallback {
    /** The app ships only 32-bit native code. */
    public static boolean is32Bit(ApplicationInfo info) {
        String abi = info.primaryCpuAbi;
        return abi != null && !abi.contains("64");
    }

    public static boolean is64Bit(ApplicationInfo info) {
        return !is32Bit(info);
    }

    /** The app's native code runs in the engine's process on this device. */
    public static boolean isAbiSupported(ApplicationInfo info) {
        return !is32Bit(info) || android.os.Build.SUPPORTED_32_BIT_ABIS.length > 0;
    }

    public static boolean isUsable(ApplicationInfo info) {
        return info.enabled && isAbiSupported(info);
    }

    public static String readString(String key) {
        return Prefs.getString(key);
    }

    public static int readInt(String key) {
        return Prefs.getInt(key, 0);
    }

    public static void writeString(String key, String value) {
        Prefs.putString(key, value);
    }

    public static void writeInt(int value, String key) {
        Prefs.putInt(value, key);
    }

    /**
     * The ABIs to take native libraries for, best first: the package's primary ABI when the
     * device runs it, then the device's other ABIs of the same bitness.
     */
    public static String[] getAbis(String primaryAbi, boolean is64Bit) {
        String[] supported = is64Bit ? android.os.Build.SUPPORTED_64_BIT_ABIS : android.os.Build.SUPPORTED_32_BIT_ABIS;
        if (primaryAbi == null || !java.util.Arrays.asList(supported).contains(primaryAbi)) {
            return supported;
        }
        java.util.ArrayList<String> abis = new java.util.ArrayList<>();
        abis.add(primaryAbi);
        for (String abi : supported) {
            if (!abi.equals(primaryAbi)) {
                abis.add(abi);
            }
        }
        return abis.toArray(new String[0]);
    }
}
