package unnamed;

import com.google.common.base.Function;

/** Kind 1: the remote signals are kept in the store and passed on. */
public final class MapFunction implements Function<Object, Object> {
    public final SignalCollector collector;
    public final byte kind;

    public MapFunction(SignalCollector collector, byte kind) {
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        if (input instanceof String) {
            SignalStore store = collector.source;
            synchronized (collector.lock) {
                store.load();
                ((SignalWriter) store.writer).write((String) input);
                store.value = (String) input;
            }
        }
        return input;
    }
}
