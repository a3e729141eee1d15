/*
 * A chain node for a job whose isRecoverable answers false for every throwable.
 */
package unnamed;

public final class IgnoreErrorsHandler extends FutureChainNode {
    public IgnoreErrorsHandler(JobHandle job) {
        super(job);
    }

    @Override
    public final boolean isRecoverable(Throwable th) {
        return false;
    }
}
