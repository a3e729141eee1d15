package unnamed;

import java.util.concurrent.CountDownLatch;

/** kind 4: opens a new browser tab on the main thread for a caller waiting on latch; result[0] is its id. */
public final class TabCreateRunnable implements Runnable {
    public final TabManager manager;
    public final int[] result;
    public final CountDownLatch latch;
    public final byte kind;

    public TabCreateRunnable(TabManager manager, int[] result, CountDownLatch latch, byte kind) {
        this.manager = manager;
        this.result = result;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            result[0] = manager.createTab();
        } finally {
            latch.countDown();
        }
    }
}
