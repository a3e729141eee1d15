package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;

/** Reuses byte arrays by size, up to a few of each. */
public final class ByteArrayPool {
    private static final int MAX_PER_SIZE = 4;
    private final HashMap pools = new HashMap();

    /** An array of at least size bytes; type must be byte[].class. */
    public synchronized Object get(int size, Class type) {
        if (type != byte[].class) {
            throw new IllegalArgumentException("Only byte arrays are pooled: " + type);
        }
        ArrayDeque pool = (ArrayDeque) pools.get(size);
        if (pool != null && !pool.isEmpty()) {
            return pool.poll();
        }
        return new byte[size];
    }

    public synchronized void put(Object array) {
        byte[] bytes = (byte[]) array;
        ArrayDeque pool = (ArrayDeque) pools.get(bytes.length);
        if (pool == null) {
            pool = new ArrayDeque();
            pools.put(bytes.length, pool);
        }
        if (pool.size() < MAX_PER_SIZE) {
            pool.add(bytes);
        }
    }
}
