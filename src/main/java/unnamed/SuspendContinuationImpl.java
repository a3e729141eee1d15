/*
 * Continuation that keeps a client handle and a session across suspensions. On resume it stores
 * the result, sets the top bit of label and calls AppUtils.execute again.
 */
package unnamed;

public final class SuspendContinuationImpl extends BaseContinuation {
    public ClientHandle handle;
    public Session session;
    public int label;
    public Object result;

    public SuspendContinuationImpl(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AppUtils.execute(null, this);
    }
}
