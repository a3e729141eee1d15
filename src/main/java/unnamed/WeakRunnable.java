/*
 * Runnable that holds its target only through a weak reference, so it does nothing once the target
 * has been collected. The type byte picks the action: 0 refreshes a Refreshable, 1 sends
 * SinkEvent.DEFAULT to an EventSinkImpl, and any other value sends ProductValueSource.DEFAULT.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeakRunnable implements Runnable {
    public final WeakReference target;
    public final byte type;

    /**
     * A sink built with type 0 would be cast to Refreshable in run, so this constructor needs a
     * nonzero type.
     */
    public WeakRunnable(EventSinkImpl sink, byte b) {
        type = b;
        target = new WeakReference<>(sink);
    }

    public WeakRunnable(Refreshable refreshable) {
        type = 0;
        target = new WeakReference<>(refreshable);
    }

    @Override
    public final void run() {
        byte byte2 = type;
        Reference reference = target;
        switch (byte2) {
            case 0:
                Refreshable listeners = (Refreshable) reference.get();
                if (listeners != null) {
                    listeners.refresh();
                }
                return;
            case 1:
                EventSink rr = (EventSinkImpl) reference.get();
                if (rr != null) {
                    rr.onEvent(SinkEvent.DEFAULT);
                }
                return;
            default:
                EventSink rr1 = (EventSinkImpl) reference.get();
                if (rr1 != null) {
                    rr1.onEvent(ProductValueSource.DEFAULT);
                }
        }
    }
}
