/*
 * Base for suspend lambdas that records the arity returned by getArity. toString uses the
 * continuation's form while a completion is attached, and the lambda renderer otherwise.
 */
package unnamed;

public abstract class SuspendLambdaBase extends RestrictedSuspendContinuation implements ArityFunction {

    private final int arity;

    public SuspendLambdaBase(int arity, Continuation2 continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        if (getCompletion() != null) {
            return super.toString();
        }
        return LambdaRenderer.render(this);
    }
}
