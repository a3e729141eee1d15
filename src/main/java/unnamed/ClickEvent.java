package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A pending click waiting for a result: while active, a result is passed to the consumer; once
 * cancelled, results are dropped.
 */
public final class ClickEvent {
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final ObjectConsumer consumer;

    public ClickEvent(ObjectConsumer consumer) {
        this.consumer = consumer;
    }

    public void cancel() {
        this.active.set(false);
    }
}
