package unnamed;

import java.io.IOException;

/** Hands an HttpRequest's answer (value) or failure (error) to its callback on the main thread. */
public final class HttpResultTask implements Runnable {
    public final DoubleBits callback;
    public final Object value;
    public final Exception error;

    public HttpResultTask(DoubleBits callback, Object value, Exception error) {
        this.callback = callback;
        this.value = value;
        this.error = error;
    }

    @Override
    public final void run() {
        if (error instanceof IOException) {
            callback.onError((IOException) error);
        } else if (error != null) {
            callback.onError(error);
        } else {
            callback.onResult(value);
        }
    }
}
