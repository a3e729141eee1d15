package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** A config source: listeners are told each value set. */
public class Config {
    public final HashMap values = new HashMap();
    public final ArrayList listeners = new ArrayList();

    public void addListener(MultiPurposeAdapterListener listener) {
        listeners.add(listener);
        for (Object key : values.keySet()) {
            listener.onValue((String) key, values.get(key));
        }
    }

    public void set(String key, Object value) {
        values.put(key, value);
        for (Object listener : new ArrayList(listeners)) {
            ((MultiPurposeAdapterListener) listener).onValue(key, value);
        }
    }
}
