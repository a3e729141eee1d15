/*
 * Waits a bounded time for a stored future and copies its payload and timestamp into a shared
 * session builder. The constructor opens a trace span and reads the timeout from the settings.
 * call() starts the span, waits for the result and applies it under the holder's lock, and it
 * finishes the span on every exit path. Timeouts, interruption, bad casts and execution failures
 * are logged or recorded instead of thrown, so call() returns null whether or not an update
 * happened.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FutureWaiter implements CallableTask {
    public final Map futures;
    public final SessionHolder holder;
    public final ProcessSource metrics;
    public final TraceSpan trace;
    public final long timeoutMillis;

    public FutureWaiter(SessionHolder holder, Map futures, AdSettings settings, ProcessSource processSource) {
        this.futures = futures;
        this.holder = holder;
        this.metrics = processSource;
        this.trace = processSource.startSpan(112);
        this.timeoutMillis = settings.getTimeoutMillis();
    }

    @Override
    public final Object call() {
        try {
            try {
                this.trace.start();
                Future future = (ResultFuture) this.futures.get("");
                // When no future is stored, nothing is copied and the call just finishes the span.
                if (future != null) {
                    ProtoBuilder2 result = (ProtoBuilder2) future.get(this.timeoutMillis, TimeUnit.MILLISECONDS);
                    if (result != null) {
                        SessionHolder sessionHolder = this.holder;
                        // Holding the holder's lock keeps the two field writes together, so other
                        // code that locks the holder never sees the new payload with the old
                        // timestamp.
                        synchronized (sessionHolder) {
                            TimestampedMessage payload = result.getPayload();
                            sessionHolder.copyOnWrite();
                            ((ProtoBuilder2) sessionHolder.instance).setPayload(payload);
                            long timestamp = result.getTimestamp();
                            sessionHolder.copyOnWrite();
                            ((ProtoBuilder2) sessionHolder.instance).setTimestamp(timestamp);
                        }
                    }
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag that future.get cleared, so code further up can
                // still detect the interruption.
                Thread.currentThread().interrupt();
            } catch (TimeoutException e2) {
                this.metrics.logEvent(127);
            } catch (ClassCastException e3) {
                this.trace.recordError(e3);
            } catch (ExecutionException e4) {
                Throwable cause = e4.getCause();
                // Records the task's own failure, and records the wrapper only when it has no
                // cause.
                this.trace.recordError(cause != null ? cause : e4);
            }
        } catch (Throwable th) {
            // Unchecked exceptions still close the span before they propagate.
            this.trace.finish();
            throw th;
        }
        this.trace.finish();
        return null;
    }
}
