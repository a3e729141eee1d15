package unnamed;

/** One task waiting in a TaskQueue. */
public final class RFSResourceBundle implements Runnable {
    public final Runnable task;

    public RFSResourceBundle(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
