package unnamed;

import java.util.concurrent.TimeoutException;

public final class SilentTimeoutException extends TimeoutException {
    public final byte variant;

    public SilentTimeoutException(String message, byte variant) {
        super(message);
        this.variant = variant;
    }

    @Override
    public final Throwable fillInStackTrace() {
        synchronized (this) {
            if (this.variant != 0) {
                setStackTrace(new StackTraceElement[0]);
            } else {
                setStackTrace(new StackTraceElement[0]);
            }
        }
        return this;
    }
}
