/*
 * Adapts a Runnable into a TaskBase that carries a nanosecond time stamp and a blocking flag. run
 * only calls the wrapped task.
 */
package unnamed;

public final class RunnableTask extends TaskBase {

  public final Runnable task;

  public RunnableTask(long nanoTime, Runnable task, boolean blockingWork) {
    super(nanoTime, blockingWork);
    this.task = task;
  }

  @Override
  public final void run() {
    task.run();
  }


  @Override
  public final String toString() {
    // For an anonymous Runnable getSimpleName is empty, so only the '@' and the identity hash
    // identify it.
    StringBuilder builder = new StringBuilder("Task[");
    return TextUtil.appendAndClose(
        builder
            .append(task.getClass().getSimpleName())
            .append('@')
            .append(ResultUtils.identityHashHex(task))
            .append(", ")
            .append(nanoTime)
            .append(", "),
        blocking ? "Blocking" : "Non-blocking",
        ']');
  }
}
