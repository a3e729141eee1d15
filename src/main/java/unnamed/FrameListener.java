package unnamed;

/** Told that a frame reader has a new frame ready. */
public interface FrameListener {
    void onFrameAvailable(BaseFrameReader reader);
}
