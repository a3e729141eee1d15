package unnamed;

import android.graphics.Bitmap;

/** A bitmap resource and the pool it goes back to. */
public final class BitmapResource implements ResourceHandle {
    public final Target pool;
    public final Bitmap bitmap;

    public BitmapResource(Target pool, Bitmap bitmap) {
        this.pool = pool;
        this.bitmap = bitmap;
    }

    @Override
    public Object get() {
        return bitmap;
    }
}
