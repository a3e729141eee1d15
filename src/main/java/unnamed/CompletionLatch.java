package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A one-shot gate: waiters block until release() is called once.
 */
public final class CompletionLatch {
    private final CountDownLatch latch = new CountDownLatch(1);

    public void release() { latch.countDown(); }

    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return latch.await(timeout, unit);
    }
}
