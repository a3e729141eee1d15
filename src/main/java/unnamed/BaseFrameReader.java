package unnamed;

import android.view.Surface;
import java.util.concurrent.Executor;

/** A source of camera frames (an image reader): its size and format, and the frames it queues. */
public interface BaseFrameReader {
    int getWidth();

    int getHeight();

    int getFormat();

    int getImageCount();

    Surface getSurface();

    FrameProxy acquireFrame();

    FrameProxy acquireLatestFrame();

    void close();

    void flushBuffer();

    void addListener(FrameListener listener, Executor executor);
}
