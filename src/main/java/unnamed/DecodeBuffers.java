package unnamed;

/** Scratch buffers of a digit decoder: the digits read so far and the four bar counters. */
public final class DecodeBuffers {
    public final Object digits;
    public final Object counters;

    public DecodeBuffers(byte kind) {
        this.digits = new StringBuilder();
        this.counters = new int[4];
    }
}
