package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.lang.reflect.Method;

/** Facts about the device and ROM, and the private album's folders. */
public final class DeviceUtils {
    public static File getPhotoDir(Context context) {
        return AppUtils2.getPhotoDir(context);
    }

    /** A file of that name in the video folder that does not exist yet ("a(1).mp4" after "a.mp4"). */
    public static File uniqueVideoFile(Context context, String fileName) {
        return FileUtils2.uniqueFile(AppUtils2.getVideoDir(context), fileName);
    }

    /** HarmonyOS, which answers as Android. */
    public static boolean isCustomDevice() {
        if (CRuntime.isHarmonyOs) {
            return true;
        }
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            return "harmony".equalsIgnoreCase(String.valueOf(getOsBrand.invoke(null)));
        } catch (Throwable e) {
            return false;
        }
    }

    /** The ROM's name as its system properties give it, else the manufacturer. */
    public static String getRomName() {
        String[][] props = {
                {"ro.miui.ui.version.name", "MIUI"},
                {"ro.build.version.emui", "EMUI"},
                {"ro.build.version.opporom", "ColorOS"},
                {"ro.vivo.os.version", "FuntouchOS"},
                {"ro.build.display.id", null},
        };
        for (String[] prop : props) {
            String value = getSystemProperty(prop[0]);
            if (!TextUtils.isEmpty(value)) {
                return prop[1] == null ? value : prop[1] + " " + value;
            }
        }
        return Build.MANUFACTURER;
    }

    public static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            return (String) systemProperties.getMethod("get", String.class).invoke(null, key);
        } catch (Throwable e) {
            return null;
        }
    }

    /** ShortcutManager.requestPinShortcut is there from Android 8. */
    public static boolean supportsPinnedShortcuts() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** Xiaomi's ROMs ask for a permission of their own before a shortcut may be added. */
    public static boolean needsShortcutPermissionCheck() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
