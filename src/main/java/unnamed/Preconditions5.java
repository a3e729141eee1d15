package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Thumbnails sent ahead of a transfer: at most 96 px on the long side, ARGB_8888.
 */
public final class Preconditions5 {
    public static final int MAX_SIDE = 96;

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap sanitizeBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(w, h));
        Bitmap out = bitmap;
        if (scale < 1f) {
            out = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        if (out.getConfig() != Bitmap.Config.ARGB_8888) {
            out = out.copy(Bitmap.Config.ARGB_8888, false);
        }
        return out;
    }

    /** A future that is already complete with value. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static CreativeData immediateFuture(Object value) {
        ResultPromise promise = new ResultPromise();
        promise.complete(value);
        return promise;
    }

    /** A copy of the bitmap scaled to width x height (filtered). */
    public static android.graphics.Bitmap scaleBitmap(android.graphics.Bitmap source, int width, int height) {
        return android.graphics.Bitmap.createScaledBitmap(source, width, height, true);
    }

    /** Runs callable on executor and returns the task as its future. */
    public static FutureTaskImpl submit(java.util.concurrent.ExecutorService executor, java.util.concurrent.Callable callable) {
        FutureTaskImpl task = new FutureTaskImpl(callable);
        executor.execute(task);
        return task;
    }
}
