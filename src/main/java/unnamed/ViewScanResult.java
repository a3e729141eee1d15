package unnamed;

/**
 * Counts of what a view scan found: views with text and views with media.
 */
public final class ViewScanResult {
    public final int textCount;
    public final int mediaCount;

    public ViewScanResult(int textCount, int mediaCount) {
        this.textCount = textCount;
        this.mediaCount = mediaCount;
    }
}
