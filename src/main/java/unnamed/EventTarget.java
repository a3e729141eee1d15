package unnamed;

/**
 * A cancellable continuation around a delegate. decision tracks whether the result came before
 * the caller suspended; state is ActiveState until resumed (then a CompletedState or the result).
 */
public class EventTarget implements ResumeTarget {
    public static final long DECISION_OFFSET = UnsafeHolder.offsetOf(EventTarget.class, "decision");
    public static final long STATE_OFFSET = UnsafeHolder.offsetOf(EventTarget.class, "state");

    public volatile int decision = 536870911;
    public volatile Object state = ActiveState.INSTANCE;
    public final int resumeMode;
    public final ResumeTarget delegate;
    private Object parentHandle;

    public EventTarget(int resumeMode, ResumeTarget delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    public boolean isActive() {
        return state == ActiveState.INSTANCE;
    }

    /** Resumes with result once; later calls are ignored. */
    @Override
    public void resumeWith(Object result) {
        if (UnsafeHolder.UNSAFE.compareAndSwapObject(this, STATE_OFFSET, ActiveState.INSTANCE, new CompletedState(result, null))) {
            delegate.resumeWith(result);
        }
    }

    public void onEvent(Object event) {
        resumeWith(event);
    }

    public void handle(Object payload) {
        resumeWith(payload);
    }

    /** Drops the link to the parent job; this continuation is done. */
    public void detachChild() {
        parentHandle = null;
    }
}
