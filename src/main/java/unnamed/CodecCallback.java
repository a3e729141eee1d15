package unnamed;

/** Told when the codec has rendered an output frame. */
public interface CodecCallback {
    void onFrameRendered(long presentationTimeUs, long nanoTime);
}
