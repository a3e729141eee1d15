/*
 * Gets a cloned app's icon by asking the package manager for the icon of its package name.
 * loadIcon and getAppIcon are plain aliases. If no installed package has that name, or any other
 * exception occurs, the platform's default activity icon is returned instead.
 */
package com.welrovex.dkplat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.daldato.cloneapp.entity.CPlugApp;

public class PluginAppUtils {
    /** The icon of the cloned app's package, or the platform's default app icon. */
    public static Drawable loadAppIcon(Context context, CPlugApp app) {
        PackageManager pm = context.getPackageManager();
        try {
            // Throws NameNotFoundException when no installed package has this name, which leads to
            // the catch below. A null app throws NullPointerException here, which the catch also
            // handles.
            return pm.getApplicationIcon(app.packageName);
        } catch (Exception e) {
            return pm.getDefaultActivityIcon();
        }
    }

    public static Drawable loadIcon(Context context, CPlugApp app) {
        return loadAppIcon(context, app);
    }

    public static Drawable getAppIcon(Context context, CPlugApp app) {
        return loadAppIcon(context, app);
    }
}
