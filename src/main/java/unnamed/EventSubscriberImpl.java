package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Delivers events to the handlers subscribed to their type. */
public class EventSubscriberImpl implements EventSubscriber {
    private final Map<Object, List<Object>> handlers = new HashMap<>();

    public synchronized void subscribe(Object eventType, Object handler) {
        List<Object> list = handlers.get(eventType);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(eventType, list);
        }
        list.add(handler);
    }

    public synchronized void unsubscribe(Object eventType, Object handler) {
        List<Object> list = handlers.get(eventType);
        if (list != null) {
            list.remove(handler);
        }
    }

    public synchronized List<Object> handlersOf(Object eventType) {
        List<Object> list = handlers.get(eventType);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }
}
