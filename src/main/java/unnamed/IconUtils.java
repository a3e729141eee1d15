package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/** App icons. */
public final class IconUtils {
    private IconUtils() {
    }

    /** The installed app's icon, or null when it is not installed. */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
