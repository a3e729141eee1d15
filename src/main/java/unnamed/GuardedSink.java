package unnamed;

import okio.Timeout;

/** Passes writes on; the first failure is reported once and later writes are dropped. */
public final class GuardedSink implements Sink {
    public final Sink delegate;
    public final EditorErrorHandler onError;
    private boolean hasErrors;

    public GuardedSink(Sink delegate, EditorErrorHandler onError) {
        this.delegate = delegate;
        this.onError = onError;
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void write2(Buffer2 source, long byteCount) {
        if (hasErrors) {
            source.readByteArray(byteCount);
            return;
        }
        try {
            delegate.write2(source, byteCount);
        } catch (RuntimeException e) {
            fail(e);
        }
    }

    @Override
    public void flush() {
        if (hasErrors) {
            return;
        }
        try {
            delegate.flush();
        } catch (RuntimeException e) {
            fail(e);
        }
    }

    @Override
    public void close() {
        try {
            delegate.close();
        } catch (RuntimeException e) {
            fail(e);
        }
    }

    private void fail(RuntimeException e) {
        hasErrors = true;
        onError.onError(e);
    }
}
