package unnamed;

/** What a media source knows about seeking in it: its duration in microseconds (C.TIME_UNSET when unknown). */
public interface SeekInfo {
    long getDurationUs();

    /** Whether a position inside the media can be sought; a source that says nothing cannot. */
    default boolean isSeekable() {
        return false;
    }

    /** Whether this stands in for seek information not known yet. */
    default boolean isPlaceholder() {
        return false;
    }
}
