package unnamed;

import java.util.function.Consumer;

/**
 * Hands results to a receiver one at a time: a result that comes while a hand-over is scheduled
 * (pendingTask) waits in pendingResult, and DispatchRunnable7 kind 20 delivers it when the
 * scheduled hand-over runs. Both fields are guarded by lock.
 */
public final class SearchSession {
    public final Object lock = new Object();
    public Object pendingTask;
    public PendingResult pendingResult;
    public final Consumer receiver;

    public SearchSession(Consumer receiver) {
        this.receiver = receiver;
    }

    public final void dispatch(PendingResult result) {
        receiver.accept(result);
    }
}
