package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * An LRU cache of the download/thumbnail code: kind 0 holds bitmaps and counts their bytes against
 * maxSize; every other kind (1 durations, 2 frame times, 3 key bytes) counts entries.
 */
public final class TypedLruCache extends LruCache<Object, Object> {
    public final byte kind;

    public TypedLruCache(byte kind, int maxSize) {
        super(maxSize);
        this.kind = kind;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        if (kind == 0 && value instanceof Bitmap) return ((Bitmap) value).getByteCount();
        return 1;
    }
}
