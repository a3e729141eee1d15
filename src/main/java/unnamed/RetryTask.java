/*
 * Runnable for a Scheduler: action 0 posts a new action-1 task onto the executor from
 * Executors2.scheduledExecutor, and any other action calls retry unless the scheduler is
 * cancelled.
 */
package unnamed;

public final class RetryTask implements Runnable {
    public final Scheduler target;
    public final byte action;

    public RetryTask(Scheduler target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            default -> {
                // cancelled is read when the task runs, so a cancel between the hop and this run
                // skips the retry.
                if (!target.cancelled) {
                    target.retry();
                }
            }
            case 0 -> {
                ExecutorService2 pool = (ExecutorService2) Executors2.scheduledExecutor();
                RetryTask task = new RetryTask(target, (byte) 1);
                pool.execute(task);
            }
        }
    }
}
