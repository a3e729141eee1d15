/*
 * Turns a drawable into a bitmap through ViewFinder and writes it with VersionUtils; saveDrawable
 * chains both, so a null drawable hands a null bitmap to saveBitmap.
 */
package com.daldato.cloneapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

import unnamed.VersionUtils;
import unnamed.ViewFinder;

/** App icons as bitmaps and PNG files (file transfer, clone runtime). */
public final class PicUtils {
    private PicUtils() {
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return drawable == null ? null : ViewFinder.drawableToBitmap(drawable);
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        return VersionUtils.saveBitmap(bitmap, file);
    }

    public static boolean saveDrawable(Context context, Drawable drawable, File file) {
        return saveBitmap(toBitmap(drawable), file);
    }
}
