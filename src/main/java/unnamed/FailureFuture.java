package unnamed;

/** A future that can say, without blocking, the failure it completed with (null if none or not done). */
public interface FailureFuture {
    Throwable getFailure();
}
