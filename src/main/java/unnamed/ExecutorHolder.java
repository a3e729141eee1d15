package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
   public final Executor executor;

   /** Where rescheduled work runs: the secondary executor while useSecondary is set. */
   public Executor primaryExecutor;
   public Executor secondaryExecutor;
   public boolean useSecondary;

   public ExecutorHolder(Executor executor) {
      this.executor = executor;
      this.primaryExecutor = executor;
      this.secondaryExecutor = executor;
   }
}
