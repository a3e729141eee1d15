package unnamed;

/** A step for a periodic task runner, run in the background; kind 5 stops it (its work is done). */
public final class RunnableHolder implements Runnable {
    public final PeriodicTaskRunner runner;
    public final byte kind;

    public RunnableHolder(PeriodicTaskRunner runner, byte kind) {
        this.runner = runner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        runner.active = false;
    }
}
