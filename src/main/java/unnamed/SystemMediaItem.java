package unnamed;

/**
 * A photo or video of the system gallery (MediaStore row) offered for moving into the private
 * album. The selection holds keys, which are the file paths.
 */
public final class SystemMediaItem {
    public final long id;
    public final String path;
    public final boolean isVideo;
    public final long dateAdded;
    public final String key;
    /** Seconds; 0 until known. */
    public float duration;
    public Object videoInfo;

    public SystemMediaItem(long id, String path, boolean isVideo, long dateAdded) {
        this.id = id;
        this.path = path;
        this.isVideo = isVideo;
        this.dateAdded = dateAdded;
        this.key = path;
    }
}
