/*
 * Continuation frame for a suspending call that CallContext runs. On resume it stores the incoming
 * value, sets the sign bit of label and passes itself back to lockState.execute. The owner and
 * mutex fields give that call somewhere to keep state between suspensions.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class MutexLockContinuation2 extends BaseContinuation {
    public final CallContext lockState;
    public Object result;
    public int label;
    public CallContext owner;
    public Mutex mutex;

    public MutexLockContinuation2(CallContext callContext, BaseContinuation continuation) {
        super(continuation);
        this.lockState = callContext;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit marks the frame as resumed while leaving the low bits, which hold
        // the step number, unchanged.
        this.label |= Integer.MIN_VALUE;
        return lockState.execute(this);
    }
}
