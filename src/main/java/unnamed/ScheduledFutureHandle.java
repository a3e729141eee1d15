package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledFutureHandle implements DisposeHandle {
   public final ScheduledFuture<?> future;

   public ScheduledFutureHandle(ScheduledFuture<?> future) {
      this.future = future;
   }

   @Override
   public void dispose() {
      this.future.cancel(false);
   }

   @Override
   public String toString() {
      return "DisposableFutureHandle[" + this.future + "]";
   }
}
