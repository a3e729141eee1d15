package unnamed;

/** One photo or video offered by the bug-report media picker (read from MediaStore). */
public final class ReportMediaItem {
    /** File path (MediaStore "_data"). */
    public String path;
    /** MediaStore "date_added", in seconds. */
    public long dateAdded;
    /** Video length in seconds (0 for photos). */
    public float duration;
    public boolean isVideo;
}
