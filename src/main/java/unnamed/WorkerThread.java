package unnamed;

/** The analytics worker: a WorkerScheduler whose checkOnWorker checks that a call runs on it. */
public final class WorkerThread extends WorkerScheduler {
    public WorkerThread(String name) {
        super(name);
    }

    public boolean isStarted() {
        return thread.isAlive();
    }

    /** Fails unless called on the worker thread. */
    public void checkOnWorker() {
        checkOnWorkerThread();
    }
}
