package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * The next step of preparing signals. Kind 0: the stored signals, or, when there are none, the
 * remote ones. Kind 1 (after a failure): the remote ones.
 */
public final class ChainFunction implements AsyncFunction<Object, Object> {
    public final SignalCollector collector;
    public final byte kind;

    public ChainFunction(SignalCollector collector, byte kind) {
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        if (kind == 0 && input != null) {
            return Futures.immediateFuture(input);
        }
        return collector.source.fetchRemoteAsync();
    }
}
