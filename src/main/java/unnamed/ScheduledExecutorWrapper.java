/*
 * Decorates a ScheduledExecutorService so each task runs inside a wrapper. Callers get a
 * ScheduledTaskFuture pairing that wrapper with the delegate's own future. One-shot tasks go into
 * ListenableTask and periodic ones into RepeatingTask, while the delegate does all the timing.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWrapper extends ExecutorAdapter implements ScheduledExecutorService {

   public final ScheduledExecutorService delegate;


   public ScheduledExecutorWrapper(ScheduledExecutorService delegate) {
      super(delegate);
      this.delegate = delegate;
   }

   @Override
   public final ScheduledFuture schedule(Runnable task, long delay, TimeUnit unit) {
      // The Runnable becomes a Callable with a null result so it can share ListenableTask with the
      // Callable overload.
      ListenableTask wrapped = new ListenableTask(Executors.callable(task, (Object)null));
      ScheduledFuture future = this.delegate.schedule(wrapped, delay, unit);
      return new ScheduledTaskFuture(wrapped, future);
   }

   @Override
   public final ScheduledFuture schedule(Callable task, long delay, TimeUnit unit) {
      ListenableTask wrapped = new ListenableTask(task);
      ScheduledFuture future = this.delegate.schedule(wrapped, delay, unit);
      return new ScheduledTaskFuture(wrapped, future);
   }

   @Override
   public final ScheduledFuture scheduleAtFixedRate(Runnable task, long initialDelay, long period, TimeUnit unit) {
      // Periodic tasks use RepeatingTask, and their delay and period values pass to the delegate
      // unchanged.
      RepeatingTask wrapped = new RepeatingTask(task);
      ScheduledFuture future = this.delegate.scheduleAtFixedRate(wrapped, initialDelay, period, unit);
      return new ScheduledTaskFuture(wrapped, future);
   }

   @Override
   public final ScheduledFuture scheduleWithFixedDelay(Runnable task, long initialDelay, long delay, TimeUnit unit) {
      RepeatingTask wrapped = new RepeatingTask(task);
      ScheduledFuture future = this.delegate.scheduleWithFixedDelay(wrapped, initialDelay, delay, unit);
      return new ScheduledTaskFuture(wrapped, future);
   }
}
