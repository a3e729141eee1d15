package unnamed;

/**
 * Listens to the visible window of a GifRangeBarView's timeline.
 */
public interface WindowChangeListener {
    void onWindowChanged(long windowStartMs, long windowSpanMs);
}
