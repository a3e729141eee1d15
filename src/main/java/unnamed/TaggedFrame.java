package unnamed;

import android.media.Image;

/** A frame seen through a wrapper: the wrapper's size and image info, the frame's pixels. */
public final class TaggedFrame implements FrameProxy {
    public final FrameProxy frame;
    public final android.util.Size size;
    public final FrameInfo info;

    public TaggedFrame(FrameProxy frame, android.util.Size size, FrameInfo info) {
        this.frame = frame;
        this.size = size;
        this.info = info;
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public int getFormat() {
        return frame.getFormat();
    }

    @Override
    public FrameInfo getImageInfo() {
        return info;
    }

    @Override
    public Image getImage() {
        return frame.getImage();
    }

    @Override
    public void close() {
        frame.close();
    }
}
