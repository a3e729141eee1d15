/*
 * Wraps an optional Size. sizeSet tells an explicitly given size apart from the shared EMPTY
 * holder, whose size is null and whose flag is false.
 */
package unnamed;

import android.util.Size;

public final class SizeHolder {
    public static final SizeHolder EMPTY;
    public Size size;
    public boolean sizeSet;

    static {
        SizeHolder holder = new SizeHolder();
        holder.size = null;
        holder.sizeSet = false;
        EMPTY = holder;
    }

    public SizeHolder(Size size) {
        this.size = size;
        this.sizeSet = true;
    }

    public SizeHolder() {
    }
}
