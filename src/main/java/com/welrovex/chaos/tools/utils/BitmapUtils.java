/*
 * Turns drawables and plugin resource icons into bitmaps the host can display. drawableToBitmap is
 * also the rendering step that convertLargeIcon uses.
 */
package com.welrovex.chaos.tools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

import com.welrovex.chaos.os.CRuntime;

public class BitmapUtils {
    public static Bitmap drawableToBitmap(Drawable drawable, Context context) {
        if (drawable == null) return null;
        // A BitmapDrawable's own bitmap is returned as it is, without a copy.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Without a context the density is taken as 1, so the fallback size becomes 48 by 48
        // pixels.
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        // A drawable with no intrinsic size, such as one reporting -1, falls back to 48 dp. At
        // density 2.0 that is (int)(48 * 2.0) = 96 pixels per side.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : (int) (48 * density);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : (int) (48 * density);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set before draw, or the drawable paints with its previous bounds.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A plugin's large icon that names a resource of the plugin package is turned into a bitmap
     * icon, since the host can't resolve the plugin's resource ids; without it the small icon is used.
     */
    public static Icon convertLargeIcon(String pkg, Icon largeIcon, int smallIcon) {
        // Bitmap, uri and other non-resource icons are returned unchanged, and a null icon stays
        // null.
        if (largeIcon == null || largeIcon.getType() != Icon.TYPE_RESOURCE) return largeIcon;
        try {
            Context pluginContext = CRuntime.getPackageContext(pkg);
            // The resource is loaded with the plugin's own context, since the resource id belongs
            // to the plugin package.
            Drawable d = pluginContext != null ? largeIcon.loadDrawable(pluginContext) : null;
            if (d != null) return Icon.createWithBitmap(drawableToBitmap(d, pluginContext));
        } catch (Exception ignored) {
        }
        // Reached when there is no plugin context, the drawable fails to load, or an exception
        // occurs. The small icon id is then taken from the host context.
        return Icon.createWithResource(CRuntime.hostContext, smallIcon);
    }
}
