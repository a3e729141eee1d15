package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** A future whose completion listeners can be added (a ListenableFuture). */
public interface PendingFuture extends ListenableFuture {
}
