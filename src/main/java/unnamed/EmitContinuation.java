/*
 * Continuation for a suspended emit call: when resumed, it stores the result in value, sets the
 * sign bit of bitField, and calls collector.emit again, passing itself.
 */
package unnamed;

public final class EmitContinuation extends Request {
    public final ValueCollector collector;
    public ValueCollector upstream;
    public Object value;
    public int bitField;

    public EmitContinuation(ValueCollector collector, Resumable completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.bitField |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
