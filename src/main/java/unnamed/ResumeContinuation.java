/*
 * When resumed, this continuation saves the result and re-enters SuspendHelper.execute, passing
 * itself.
 */
package unnamed;

public final class ResumeContinuation extends BaseContinuation {
    public final SuspendHelper owner;
    public Dispatcher2 context;
    public Object lastResult;
    public int label;
    public Object result;

    public ResumeContinuation(SuspendHelper owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, so the low 31 bits of label stay
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        SuspendHelper coroutine = this.owner;
        return coroutine.execute(null, this);
    }
}
