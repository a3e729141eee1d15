package unnamed;

/** Receives the frames (samples) a reader decodes. */
public interface FrameCallback {
    void onFrame(long timeUs, int flags, int size, int offset);
}
