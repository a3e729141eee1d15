package unnamed;

/** Seeks in a stream whose positions are found by reading it (an Ogg seeker). */
public interface StreamSeeker {
    /** Reads towards the position being sought; returns the position to continue from, or -1 when done. */
    long read(ExtractorInput input);

    /** The seek map for the stream, or null when it is not known yet. */
    SeekMapInfo createSeekMap();

    void startSeek(long position);
}
