/*
 * Wraps an already loaded object in a resource, with a kind byte fixed at construction choosing
 * the wrapper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ImageResourceCoder implements ItemDecoder {
    public final byte kind;

    public ImageResourceCoder(byte kind) {
        this.kind = kind;
    }

    @Override // unnamed.ItemDecoder
    public final boolean handles(Object source, OptionSet options) {
        // Accepts every source, whatever the options.
        return true;
    }

    @Override // unnamed.ItemDecoder
    public final DecodedResource decode(Object source, int width, int height, OptionSet options) {
        int kind = this.kind;
        // Kind 0 wraps a File, kind 1 wraps a Bitmap, and any other kind wraps a Drawable,
        // returning null when the drawable is null. Width and height play no part.
        if (kind != 0) {
            if (kind == 1) {
                return new ValueResource((Bitmap) source, (byte) 3);
            }
            Drawable drawable = (Drawable) source;
            return drawable != null ? new DrawableHolder(drawable, (byte) 1) : null;
        }
        return new ValueResource((File) source);
    }
}
