package unnamed;

/** A request's retry rule: the current timeout, the attempts so far and the most allowed. */
public final class RetryState {
    public int timeout;
    public int attempts;
    public final int maxAttempts;

    public RetryState(int timeout, int maxAttempts) {
        this.timeout = timeout;
        this.maxAttempts = maxAttempts;
    }
}
