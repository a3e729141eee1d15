package unnamed;

import okio.Segment;
import okio.SegmentPool;
import java.nio.charset.StandardCharsets;

/**
 * Bytes in a chain of pooled segments: written at the tail, read from the head. size is the
 * number of readable bytes.
 */
public final class Buffer2 {
    public Segment head;
    public long size;

    private Segment writableSegment(int minimumCapacity) {
        if (head == null) {
            Segment result = SegmentPool.take();
            head = result;
            result.prev = result;
            result.next = result;
            return result;
        }
        Segment tail = head.prev;
        if (tail.limit + minimumCapacity > Segment.SIZE || !tail.owner) {
            tail = tail.push(SegmentPool.take());
        }
        return tail;
    }

    public Buffer2 write(byte[] source, int offset, int byteCount) {
        int limit = offset + byteCount;
        while (offset < limit) {
            Segment tail = writableSegment(1);
            int toCopy = Math.min(limit - offset, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        size += byteCount;
        return this;
    }

    public Buffer2 write(FrameType bytes) {
        return write(bytes.data, 0, bytes.size());
    }

    public Buffer2 writeUtf8(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return write(bytes, 0, bytes.length);
    }

    public Buffer2 writeByte(int b) {
        Segment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        size++;
        return this;
    }

    public boolean exhausted() {
        return size == 0;
    }

    /** Reads every byte and empties the buffer, handing its segments back to the pool. */
    public byte[] readByteArray() {
        byte[] result = new byte[(int) size];
        int offset = 0;
        while (head != null && size > 0) {
            Segment segment = head;
            int count = segment.limit - segment.pos;
            System.arraycopy(segment.data, segment.pos, result, offset, count);
            offset += count;
            size -= count;
            head = segment.pop();
            SegmentPool.recycle(segment);
        }
        head = null;
        size = 0;
        return result;
    }

    /** Reads the first byteCount bytes, handing emptied segments back to the pool. */
    public byte[] readByteArray(long byteCount) {
        if (byteCount < 0 || byteCount > size) {
            throw new IllegalArgumentException("byteCount: " + byteCount + " size: " + size);
        }
        byte[] result = new byte[(int) byteCount];
        int offset = 0;
        while (offset < byteCount) {
            Segment segment = head;
            int count = (int) Math.min(byteCount - offset, segment.limit - segment.pos);
            System.arraycopy(segment.data, segment.pos, result, offset, count);
            offset += count;
            segment.pos += count;
            size -= count;
            if (segment.pos == segment.limit) {
                head = segment.pop();
                SegmentPool.recycle(segment);
            }
        }
        return result;
    }

    public FrameType readFrameType() {
        return new FrameType(readByteArray());
    }
}
