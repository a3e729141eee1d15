/*
 * Continuation frame for a suspending collect call. invokeSuspend stores the resumed result and
 * sets the high bit of label. It then re-enters collector.collect with a null first argument and
 * this frame as the continuation.
 */
package unnamed;

public final class SuspendingCollector extends BaseContinuation {
   // values kept across suspension points
   public CollectorStep step;
   public Object spilledValue;
   public FilePath path;
   public Object spilledItem;
   public Object result;
   public int label;
   public final CollectorStep collector;

   public SuspendingCollector(CollectorStep collector, BaseContinuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.collector.collect(null, this);
   }
}
