package unnamed;

/**
 * Kind 0: the worker side of an audio session id change (AudioSessionHolder: the worker's copy
 * becomes the new value). Kind 13: the player's analytics event 1020 (a renderer's decoder
 * counters were updated) for a session; the listeners get it with its session and counters.
 */
public final class SessionRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public SessionRunnable(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((AudioSessionHolder) first).workerValue = second;
                return;
            default:
        }
    }
}
