package unnamed;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * HttpTaskRunner's backend (okhttp's RealBackend): an unbounded pool whose idle threads end after 60 s.
 */
public final class ApkRefresher {
    public final ThreadPoolExecutor executor;

    public ApkRefresher(ThreadFactory threadFactory) {
        this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), threadFactory);
    }
}
