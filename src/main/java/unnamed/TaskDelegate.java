package unnamed;

/** The work of a future task: run does it once; interrupt stops the thread running it. */
public abstract class TaskDelegate implements Runnable {
    private volatile Thread runner;
    private volatile boolean started;

    protected abstract void runTask();

    @Override
    public final void run() {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
            runner = Thread.currentThread();
        }
        try {
            runTask();
        } finally {
            runner = null;
        }
    }

    public final void interrupt() {
        Thread thread = runner;
        if (thread != null) {
            thread.interrupt();
        }
    }
}
