package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * A set of listeners, each told on its own executor: dispatch runs an action with every listener
 * (ActionRecorder, DefaultSetWrapper, an ad component's listeners). The code also casts the
 * payload of MultiRoleHolder's protobuf-writer role to this name; no set holder is such a writer.
 */
public abstract class AbstractSetHolder {
    private final Map<Object, Executor> listeners = new LinkedHashMap<>();
    public Object owner;

    /** The given listeners, each told on the thread that dispatches. */
    public AbstractSetHolder(Set set) {
        if (set != null) {
            for (Object listener : set) {
                addListener(listener, Runnable::run);
            }
        }
    }

    public synchronized void addListener(Object listener, Executor executor) {
        listeners.put(listener, executor);
    }

    /** Runs action.onResult(listener) for every listener, on the listener's executor. */
    public synchronized void dispatch(ResultCallback2 action) {
        for (Map.Entry<Object, Executor> entry : listeners.entrySet()) {
            Object listener = entry.getKey();
            entry.getValue().execute(() -> action.onResult(listener));
        }
    }

    public void writeTag(int fieldNumber, int wireType) {
        throw new UnsupportedOperationException("not a protobuf writer");
    }

    public void writeLength(int length) {
        throw new UnsupportedOperationException("not a protobuf writer");
    }
}
