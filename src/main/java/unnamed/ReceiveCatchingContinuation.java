/*
 * Resumption state for a suspended receive on a ChannelBuffer. invokeSuspend stores the value,
 * flags the call as a resumption and re-enters receiveCatchingSuspend with this object.
 */
package unnamed;

public final class ReceiveCatchingContinuation extends BaseContinuation {
    public Object resumeValue;
    public int label;
    public final ChannelBuffer owner;

    public ReceiveCatchingContinuation(ChannelBuffer channelBuffer, BaseContinuation continuation) {
        super(continuation);
        this.owner = channelBuffer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeValue = obj;
        // high bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object result = this.owner.receiveCatchingSuspend(null, 0, 0L, this);
        // A suspension passes through unwrapped; any other outcome is wrapped in ReceiveResult.
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : new ReceiveResult(result);
    }
}
