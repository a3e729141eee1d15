package unnamed;

/** A byte range to fetch: its offset in the remote file, its length and where it goes in the new file. */
public final class EntryLocation {
    public final long offset;
    public final int length;
    public final long targetOffset;

    public EntryLocation(long offset, int length, long targetOffset) {
        this.offset = offset;
        this.length = length;
        this.targetOffset = targetOffset;
    }
}
