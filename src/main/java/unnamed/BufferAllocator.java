package unnamed;

/** Hands out the buffers a media load fills, in segments of segmentSize bytes. */
public final class BufferAllocator {
    public static final int DEFAULT_SEGMENT_SIZE = 65536;
    public final int segmentSize;
    public int allocated;

    public BufferAllocator() {
        this(DEFAULT_SEGMENT_SIZE);
    }

    public BufferAllocator(int segmentSize) {
        this.segmentSize = segmentSize;
    }

    public synchronized byte[] allocate() {
        allocated++;
        return new byte[segmentSize];
    }

    public synchronized void release(byte[] buffer) {
        if (allocated > 0) {
            allocated--;
        }
    }
}
