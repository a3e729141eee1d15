package unnamed;

/** The read state of a buffered source: bytes taken from the source and whether it is closed. */
public final class SourceState {
    public final byte kind;
    public long bytesRead;
    public boolean closed;

    public SourceState(byte kind) {
        this.kind = kind;
    }
}
