package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

/** A weak hold on a future handed out; cancel reaches it while it is still alive. */
public final class FutureWrapper {
    public final WeakReference futureRef;

    public FutureWrapper(Future future) {
        this.futureRef = new WeakReference(future);
    }

    public boolean cancel(boolean mayInterrupt) {
        Future future = (Future) futureRef.get();
        return future != null && future.cancel(mayInterrupt);
    }
}
