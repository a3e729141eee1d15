package unnamed;

/** Keeps how the last ad request went: the value it got, or its failure with its request id. */
public final class RequestTracker {
    public String lastValue;
    public String lastFailedRequestId;
    public Throwable lastError;

    public synchronized void recordSuccess(String value) {
        lastValue = value;
        lastError = null;
        lastFailedRequestId = null;
    }

    public synchronized void recordFailure(String requestId, Throwable error) {
        lastFailedRequestId = requestId;
        lastError = error;
    }
}
