package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One cached item. A per-class entry (no-arg) holds the memoized results by argument list; a
 * LocalCache row (kind 0) holds the stored text and its time.
 */
public class CacheEntry {
    public final int kind;
    public final ConcurrentHashMap results;
    public String data;
    public long time;

    public CacheEntry() {
        this.kind = 1;
        this.results = new ConcurrentHashMap();
    }

    public CacheEntry(int kind) {
        this.kind = kind;
        this.results = new ConcurrentHashMap();
    }
}
