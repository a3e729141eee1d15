package unnamed;

import java.util.concurrent.CancellationException;

/** A coroutine ran past its time limit; coroutine is the one that timed out. */
public final class CoroutineTimeoutException extends CancellationException {
    public final transient Object coroutine;

    public CoroutineTimeoutException(String message, Object coroutine) {
        super(message);
        this.coroutine = coroutine;
    }
}
