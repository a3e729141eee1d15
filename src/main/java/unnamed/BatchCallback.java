/*
 * Adapts a BatchListener callback into a call on its owning BatchProcessor. It wraps the boolean
 * active argument in a FlagValue and passes along the flag and delegate fixed at construction.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchCallback implements BatchListener {
   public final BatchListener delegate;
   public final boolean flag;
   public final BatchProcessor owner;

   public BatchCallback(BatchProcessor owner, boolean flag, BatchListener delegate) {
      this.owner = owner;
      this.flag = flag;
      this.delegate = delegate;
   }

   @Override
   public final void onBatch(ArrayList items, boolean active) {
      FlagValue flags;
      // Both branches use the same byte; only the boolean differs.
      if (active) {
         flags = new FlagValue(true, (byte)12);
      } else {
         flags = new FlagValue(false, (byte)12);
      }

      this.owner.process(items, flags, this.flag, this.delegate);
   }
}
