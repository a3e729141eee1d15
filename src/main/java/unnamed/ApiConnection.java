package unnamed;

import java.util.ArrayDeque;

/** The calls queued for a client while it connects; processPending runs them once it is connected. */
public final class ApiConnection {
    public final ApiClient client;
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public ApiConnection(ApiClient client) {
        this.client = client;
    }

    public synchronized void enqueue(Runnable call) {
        pending.add(call);
    }

    public void processPending() {
        while (client.isConnected()) {
            Runnable call;
            synchronized (this) {
                call = pending.poll();
            }
            if (call == null) {
                return;
            }
            call.run();
        }
    }
}
