package com.daldato.cloneapp.privacyspace.browser.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import unnamed.ViewFinder;

/** Bitmaps for thumbnails and icons: from a drawable or an image file, scaled to a size. */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return drawable == null ? null : ViewFinder.drawableToBitmap(drawable);
    }

    /** The drawable drawn at width x height. */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = drawableToBitmap(drawable);
        return bitmap == null ? null : scale(bitmap, width, height);
    }

    /** The image file decoded at about width x height (sampled down, then scaled); null if it can't be read. */
    public static Bitmap decodeThumbnail(String path, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, Math.min(bounds.outWidth / Math.max(1, width), bounds.outHeight / Math.max(1, height)));
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? null : scale(bitmap, width, height);
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return scale(bitmap, width, height);
    }
}
