/*
 * Continuation state for SuspendHelper.awaitTimeout, holding the timeout, owner, result and resume
 * label across suspensions.
 */
package unnamed;

public final class SuspendingContinuation extends BaseContinuation {
    public final SuspendHelper outer;
    public long timeoutMs;
    public Dispatcher2 owner;
    public Object result;
    public int label;

    public SuspendingContinuation(SuspendHelper outer, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit, e.g. label 1 becomes 0x80000001, before re-entering awaitTimeout with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.awaitTimeout(0L, this);
    }
}
