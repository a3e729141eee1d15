/*
 * Links a child to its parent job. A child failure is passed up as cancelChild on the job, and
 * parent cancellation is passed down as parentCancelled on the stored parent, with the job as
 * argument.
 */
package unnamed;

public final class JobChildNode extends CompletionBase implements ChildLink {
    public final ContinuationOwner parentJob;

    @Override
    public final boolean onChildFailed(Throwable cause) {
        return this.getJob().cancelChild(cause);
    }

    @Override
    public final JobHandle getParent() {
        return this.getJob();
    }

    /**
     * Always true, so this link reacts to cancellation.
     */
    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void onParentCancelled(Throwable cause) {
        // The parent is told with getJob() as its argument, not with the cause.
        this.parentJob.parentCancelled(this.getJob());
    }

    public JobChildNode(ContinuationOwner continuationOwner) {
        this.parentJob = continuationOwner;
    }
}
