package unnamed;

import java.util.LinkedHashMap;

/**
 * The last time each name was seen.
 */
public final class TimestampStore {
    public final LinkedHashMap<String, Long> times = new LinkedHashMap<>();

    public synchronized void record(long timeMillis, String name) {
        times.put(name, timeMillis);
    }
}
