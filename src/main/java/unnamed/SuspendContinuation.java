/*
 * Continuation that stores the value it is resumed with, sets the top bit of label, and re-enters
 * PremiumGate.awaitResult with only itself as argument.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public Throwable exception;
    public Object result;
    public int label;

    public SuspendContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PremiumGate.awaitResult(null, null, null, this);
    }
}
