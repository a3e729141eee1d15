/*
 * Forwards a progress value to its target, calling ensureInitialized first, before the target is
 * cast to ProgressTarget.
 */
package unnamed;

public final class ProgressPresenter extends BaseBuilder {
    public final void setProgress(int progress) {
        ensureInitialized();
        ((ProgressTarget) target).setProgress(progress);
    }

    public ProgressPresenter(ProtoMessage5 owner) {
        super(owner);
    }
}
