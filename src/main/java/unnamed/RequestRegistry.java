package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class RequestRegistry {
    public final Object lock = new Object();
    public final ConcurrentHashMap pendingRequests = new ConcurrentHashMap();
    public final ConcurrentHashMap completedRequests = new ConcurrentHashMap();
    public final ConcurrentHashMap failedRequests = new ConcurrentHashMap();
}
