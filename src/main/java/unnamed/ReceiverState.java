package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What a sticky audio broadcast updates: the list of supported output encodings, or the output
 * settings, computed for the current audio attributes (config) and routed device.
 */
public class ReceiverState {
    public Object config;
    public Object device;
    public Object options;
    private List items = new ArrayList();
    private Object result;

    public synchronized List getItems() {
        return items;
    }

    public synchronized void setItems(List items) {
        this.items = items;
    }

    public synchronized Object getOptions() {
        return options;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized void setResult(Object result) {
        this.result = result;
    }
}
