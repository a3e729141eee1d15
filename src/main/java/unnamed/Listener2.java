package unnamed;

/**
 * Told when a FrameProcessor has output ready.
 */
public interface Listener2 {
    void onOutputReady();
}
