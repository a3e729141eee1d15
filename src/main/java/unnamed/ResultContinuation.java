/*
 * Continuation that records a resumed result and re-enters SuspendHelper.invoke with itself.
 */
package unnamed;

public final class ResultContinuation extends BaseContinuation {
    public Dispatcher2 flow;
    public long offset;
    public Object result;
    public final SuspendHelper processor;
    public String tag;
    public int label;

    public ResultContinuation(SuspendHelper suspendHelper, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.processor = suspendHelper;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label while keeping its lower bits; invoke then gets null
        // plus this continuation, and its return value is passed back.
        this.label |= Integer.MIN_VALUE;
        return this.processor.invoke(null, this);
    }
}
