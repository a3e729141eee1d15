package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * A pool of byte buffers, reused by size up to a total byte limit; the least recently returned
 * buffers are dropped first when the pool is full.
 */
public final class LruByteArrayPool {
    private static final Comparator BY_SIZE = (a, b) -> ((byte[]) a).length - ((byte[]) b).length;
    public final byte kind;
    public final int sizeLimit;
    private final LinkedList buffersByLastUse = new LinkedList();
    private final ArrayList buffersBySize = new ArrayList(64);
    private int currentSize;

    public LruByteArrayPool(byte kind) {
        this.kind = kind;
        this.sizeLimit = 4096;
    }

    public synchronized byte[] getBuffer(int len) {
        for (int i = 0; i < buffersBySize.size(); i++) {
            byte[] buf = (byte[]) buffersBySize.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                buffersBySize.remove(i);
                buffersByLastUse.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    public synchronized void returnBuffer(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        buffersByLastUse.add(buf);
        int pos = Collections.binarySearch(buffersBySize, buf, BY_SIZE);
        if (pos < 0) {
            pos = -pos - 1;
        }
        buffersBySize.add(pos, buf);
        currentSize += buf.length;
        while (currentSize > sizeLimit) {
            byte[] oldest = (byte[]) buffersByLastUse.remove(0);
            buffersBySize.remove(oldest);
            currentSize -= oldest.length;
        }
    }

    public byte[] getBuf(int len) {
        return getBuffer(len);
    }

    public void returnBuf(byte[] buf) {
        returnBuffer(buf);
    }
}
