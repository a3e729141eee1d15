package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Future;

/** Keeps the futures of the ad SDK's background tasks under their task codes. */
public final class ProcessSource {
    public final Map<Integer, Future> tracked = new LinkedHashMap<>();

    public synchronized void track(int code, Future future) {
        tracked.put(code, future);
    }
}
