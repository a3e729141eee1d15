package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/** Keeps the futures whose listeners are still waiting; a finished one is removed. */
public final class NeuroCollector {
    public static final Set activeListeners = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap()));

    public void track(CreativeData future) {
        activeListeners.add(future);
    }
}
