/*
 * Contract for a decoder over one image. It reports the orientation and header type (both may
 * throw IOException), decodes a Bitmap with caller-supplied BitmapFactory options, and releases
 * held resources with recycle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageDecoder2 {
    int getOrientation() throws IOException;

    ImageHeaderParser.ImageType getType() throws IOException;

    Bitmap decodeBitmap(BitmapFactory.Options options);

    void recycle();
}
