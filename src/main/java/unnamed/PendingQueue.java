package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Requests waiting their turn, one in flight at a time. pop hands out the next request while none
 * is in flight; complete and pushWith end the one in flight.
 */
public final class PendingQueue {
    public final ArrayDeque waiting = new ArrayDeque();
    public final ArrayList responses = new ArrayList();
    public ServerAdConfig inFlight;

    public synchronized void enqueue(Object request) {
        waiting.add(request);
    }

    public synchronized ServerAdConfig pop() {
        if (inFlight != null) {
            return null;
        }
        while (!waiting.isEmpty()) {
            Object next = waiting.poll();
            if (next instanceof ServerAdConfig) {
                inFlight = (ServerAdConfig) next;
                return inFlight;
            }
        }
        return null;
    }

    public synchronized void complete(ServerAdConfig request) {
        if (inFlight == request) {
            inFlight = null;
        }
    }

    public synchronized void pushWith(Object response, ServerAdConfig request) {
        responses.add(response);
        complete(request);
    }
}
