package unnamed;

/**
 * Listens to the selected range of a GifRangeBarView.
 */
public interface RangeChangeListener {
}
