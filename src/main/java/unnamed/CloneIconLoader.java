package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * What a clone's icon is drawn from, for Glide's load(Object): the custom icon the user saved in
 * the edit screen (StoragePaths.getIconFile), else the icon of the app installed on the device,
 * else the icon inside the clone's own copy of the APK, else null (Glide then shows its
 * placeholder / error drawable).
 */
public final class CloneIconLoader {
    private CloneIconLoader() {}

    public static Object model(Context context, int userId, String packageName) {
        if (packageName == null) return null;
        try {
            File custom = StoragePaths.getIconFile(userId, packageName, true);
            if (custom != null && custom.isFile() && custom.length() > 0) return custom;
        } catch (Throwable ignored) {
        }
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        try {
            File apk = StoragePaths.getPackageFile(packageName, false);
            if (apk != null && apk.isFile()) {
                PackageInfo info = pm.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
                if (info != null && info.applicationInfo != null) {
                    ApplicationInfo ai = info.applicationInfo;
                    ai.sourceDir = apk.getAbsolutePath();
                    ai.publicSourceDir = apk.getAbsolutePath();
                    Drawable d = ai.loadIcon(pm);
                    if (d != null) return d;
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static Object model(Context context, ChaosPlugInfo clone) {
        return clone == null ? null : model(context, clone.userId, clone.packageName);
    }
}
