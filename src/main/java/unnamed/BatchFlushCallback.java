/*
 * Completion callback for a BatchFlusher. A failure goes to the flusher's queue. A result is
 * stored and wrapped in a new PanelBinding, then the queue's pending items are drained and posted
 * to its handler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class BatchFlushCallback extends EmojiCompatCallback {
   public final BatchFlusher owner;
 
   public BatchFlushCallback(BatchFlusher owner) {
      this.owner = owner;
   }
 
   @Override
   public final void onFailure(Throwable error) {
      this.owner.queue.fail(error);
   }
 
   @Override
   public final void onResult(EmojiCompatMetadataRepo result) {
      BatchFlusher owner = this.owner;
      owner.result = result;
      owner.panel = new PanelBinding(
         owner.result, new ServiceFilter((byte)9), owner.queue.context
      );
      BatchQueue queue = owner.queue;
      ArrayList pendingItems = new ArrayList<>();
      ((ReadWriteLock) queue.lock).writeLock().lock();
      try {
         queue.state = 1;
         pendingItems.addAll(queue.pending);
         queue.pending.clear();
      } finally {
         ((ReadWriteLock) queue.lock).writeLock().unlock();
      }
      queue.handler.post(new BatchFlushTask(pendingItems, queue.state, null));
   }
}
