/*
 * Continuation that saves the value it is resumed with, sets the sign bit of state, and passes
 * itself back to machine.step, so the state machine continues from the fields stored here.
 */
package unnamed;

public final class SuspendContinuation4 extends BaseContinuation {

    public StateMachine delegate;
    public Object result;
    public int state;

    public final StateMachine machine;

    public SuspendContinuation4(StateMachine machine, BaseContinuation completion) {
        super(completion);
        this.machine = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the top bit and leaves the low bits of state
        // unchanged.
        this.state |= Integer.MIN_VALUE;

        return machine.step(this);
    }
}
