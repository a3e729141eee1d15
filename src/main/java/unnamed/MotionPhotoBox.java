package unnamed;

import java.nio.ByteBuffer;

/** One top-level box of an MP4 stream: its type and its contents. */
public final class MotionPhotoBox {
    public final int type;
    public final java.nio.ByteBuffer buffer;

    public MotionPhotoBox(int type, java.nio.ByteBuffer buffer) {
        this.type = type;
        this.buffer = buffer;
    }
}
