package unnamed;

/**
 * A segment index of a media file: per chunk its size in bytes, byte offset, duration and start
 * time (microseconds), index i lining up across the four arrays.
 */
public final class IndexSegment {
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durations;
    public final long[] timestamps;

    public IndexSegment(int[] sizes, long[] offsets, long[] durations, long[] timestamps) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durations = durations;
        this.timestamps = timestamps;
    }
}
