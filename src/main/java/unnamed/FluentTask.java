package unnamed;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

/** A future that can be chained (through FutureUtils). */
public class FluentTask<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> implements CameraFuture<V> {
    public FluentTask(ListenableFuture<V> delegate) {
        super(delegate);
    }

    public static FluentTask from(ListenableFuture future) {
        return future instanceof FluentTask ? (FluentTask) future : new FluentTask(future);
    }
}
