package unnamed;

/** How a media stream can be sought: whether it can, and its duration in microseconds. */
public interface SeekMapInfo {
    boolean isSeekable();

    /** The duration, or -9223372036854775807 (C.TIME_UNSET) when unknown. */
    long getDurationUs();
}
