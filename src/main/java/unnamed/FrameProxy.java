package unnamed;

import android.media.Image;

/** One camera frame; close returns it to its reader. */
public interface FrameProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    int getFormat();

    FrameInfo getImageInfo();

    Image getImage();

    @Override
    void close();
}
