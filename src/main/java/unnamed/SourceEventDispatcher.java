package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** The event dispatcher a media period reports through (its source's listeners, for this period). */
public final class SourceEventDispatcher extends EventDispatcher {
    public SourceEventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, Object mediaPeriodId) {
        super(listeners, windowIndex, mediaPeriodId);
    }
}
