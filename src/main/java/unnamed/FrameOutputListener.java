package unnamed;

/**
 * Told when a FrameProcessor has output ready.
 */
public interface FrameOutputListener {
    void onOutputReady();
}
