/*
 * Registers a caller waiting on a ContinuationOwner. When invoked with the owner and a
 * StateMachine, it attaches an AwaitCompletionHandler if the owner is still in an ActiveSource
 * state. If the owner has already finished, it writes the final value straight into the
 * StateMachine's result instead.
 */
package unnamed;

public final class AwaitRegFunction extends FunctionReference implements Dispatcher {
    public static final AwaitRegFunction INSTANCE = new AwaitRegFunction(3, ContinuationOwner.class, "onAwaitInternalRegFunc",
            "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    public AwaitRegFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        ContinuationOwner owner = (ContinuationOwner) p0;
        StateMachine coroutine = (StateMachine) p1;
        int mode = ContinuationOwner.MODE;
        while (true) {
            Object state = owner.currentState();
            if (state instanceof ActiveSource) {
                // A negative result means the state could not be claimed, so the loop rereads the
                // current state instead of registering.
                if (owner.tryStart(state) < 0) {
                    continue;
                }
                coroutine.disposableHandle = PermissionCompat.registerHandler(owner, new AwaitCompletionHandler(owner, coroutine));
            } else {
                coroutine.result = state instanceof FailedState ? state : IoUtils.unbox(state);
            }
            return Unit.INSTANCE;
        }
    }
}
