package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Small shared helpers: argument checks, the hand-back of a sequential queue's worker to its
 * executor, the resume of a coroutine through its dispatcher. mode is the engine's run mode read
 * when a clone's activity resumes.
 */
public final class AppConstants {
    public static int mode;

    private AppConstants() {
    }

    public static void checkNotNull(Object o) {
        if (o == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object o, String message) {
        if (o == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Whether the queue's worker may hand the rest of its tasks back to the executor: not when the
     * executor no longer takes work (a shut-down ExecutorService), then the worker drains on.
     */
    public static boolean tryAcquire(Executor executor, SerialTaskQueue queue) {
        if (executor == null) {
            return false;
        }
        return !(executor instanceof ExecutorService) || !((ExecutorService) executor).isShutdown();
    }

    public static void scheduleNext(Executor executor, SerialTaskQueue queue, Runnable worker) {
        executor.execute(worker);
    }

    /** Resumes an intercepted continuation: its dispatcher runs the rest. */
    public static void resumeCancellable(kotlin.coroutines.Continuation continuation, Object result) {
        continuation.resumeWith(result);
    }
}
