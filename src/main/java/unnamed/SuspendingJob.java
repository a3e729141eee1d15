/*
 * A continuation for a suspended call inside ChaosFilter.process. On resume it stores the result,
 * sets the sign bit of state to mark the resumption, and re-enters process with itself.
 */
package unnamed;

public final class SuspendingJob extends BaseContinuation {
    public Session collector;
    public ChannelSource channel;
    public Object result;
    public int state;

    public SuspendingJob(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return ChaosFilter.process(null, null, this);
    }
}
