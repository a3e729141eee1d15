package unnamed;

import java.util.ArrayList;

/** One JavaScript engine load: when it started, the latencies seen, and who waits for it. */
public final class EngineLoadTracker {
    public final long startTime;
    public final ArrayList latencies = new ArrayList();
    public final Object engineRef;
    public final Object loader;
    public final Object callback;

    public EngineLoadTracker(long startTime, EngineRef engineRef, EngineLoader loader, EngineLoadCallback callback) {
        this.startTime = startTime;
        this.engineRef = engineRef;
        this.loader = loader;
        this.callback = callback;
    }
}
