package unnamed;

/** A future of an ad's media that the loader completes with a value or a failure. */
public final class AdFuture extends ResultPromise {
    public boolean setException(Throwable error) {
        return setError(error);
    }
}
