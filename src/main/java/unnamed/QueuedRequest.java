package unnamed;

/**
 * A request waiting in a queue: run by execute on a worker; the callback hears that it completed,
 * the error sink gets what failed.
 */
public abstract class QueuedRequest {
    public final Callback callback;
    public final ErrorSink errorSink;

    public QueuedRequest(Callback callback, ErrorSink errorSink) {
        this.callback = callback;
        this.errorSink = errorSink;
    }

    public abstract void execute() throws BaseException;

    /** Told that a request completed. */
    public interface Callback {
        void onComplete(QueuedRequest request);
    }

    /** Takes the report of a failed request. */
    public interface ErrorSink {
        void report(ReportRequest report, Object extra);
    }
}
