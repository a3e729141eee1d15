package unnamed;

/**
 * A media stream an extractor reads, with a peek position that runs ahead of the read position.
 * Read errors are thrown unchecked; the end of the stream as EOFException where noted by callers.
 */
public interface ExtractorInput {
    int read(byte[] buffer, int offset, int length);

    void readFully(byte[] target, int offset, int length);

    void skipFully(int length);

    void peekFully(byte[] target, int offset, int length);

    void advancePeekPosition(int length);

    void resetPeekPosition();

    long getPeekPosition();

    long getPosition();

    /** The stream's length, or -1 when unknown. */
    long getLength();
}
