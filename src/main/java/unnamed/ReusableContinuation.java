package unnamed;

/**
 * A continuation that keeps its cancellable wrapper (an EventTarget) in state for reuse; state is
 * null, an EventTarget, a claim marker or a Throwable.
 */
public class ReusableContinuation implements ResumeTarget {
    public static final long STATE_OFFSET = UnsafeHolder.offsetOf(ReusableContinuation.class, "state");

    public volatile Object state;
    public final ResumeTarget delegate;

    public ReusableContinuation(ResumeTarget delegate) {
        this.delegate = delegate;
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }
}
