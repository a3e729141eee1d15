package unnamed;

/** The container formats a progressive media source may read (the default set: mp4, webm, ts, ...). */
public final class MediaExtractorSet {
    public static final String[] DEFAULT_FORMATS = {"mp4", "m4v", "mov", "3gp", "webm", "mkv", "ts", "flv", "avi", "mp3", "aac"};
    public final String[] formats;

    public MediaExtractorSet() {
        this.formats = DEFAULT_FORMATS;
    }
}
