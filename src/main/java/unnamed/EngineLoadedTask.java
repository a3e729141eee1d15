package unnamed;

import java.util.ArrayList;

/** Posted once the engine loaded: the loader counts it and the callback gets the engine. */
public final class EngineLoadedTask implements Runnable {
    public final EngineRef engineRef;
    public final EngineLoader loader;
    public final EngineLoadCallback callback;
    public final ArrayList latencies;
    public final long startTime;
    public final byte kind;

    public EngineLoadedTask(EngineRef engineRef, EngineLoader loader, EngineLoadCallback callback, ArrayList latencies, long startTime, byte kind) {
        this.engineRef = engineRef;
        this.loader = loader;
        this.callback = callback;
        this.latencies = latencies;
        this.startTime = startTime;
        this.kind = kind;
    }

    @Override
    public void run() {
        loader.onLoaded(engineRef);
        callback.onEngineLoaded(engineRef);
    }
}
