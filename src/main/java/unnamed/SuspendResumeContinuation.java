/*
 * A coroutine continuation for ChaosFilter.execute. When resumed, it stores the result, marks
 * label, and re-enters execute with itself so the suspended call continues.
 */
package unnamed;

public final class SuspendResumeContinuation extends BaseContinuation {

    // 状态变量
    public SessionState state;

    public Session scope;
    public Object result;
    public int label;

    public SuspendResumeContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit, so label 1 becomes 0x80000001, telling execute that it is resuming
        // this continuation.
        this.label |= 0x80000000;
        return ChaosFilter.execute(null, (SuspendResumeContinuation) this);
    }
}
