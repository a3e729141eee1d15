/*
 * Handles the finishing phase of a job that still has children. When fired, it moves to the next
 * child after the current one and waits on it. Once no child is left, it finalizes the owner's
 * state with the proposed update and runs the after-completion step.
 */
package unnamed;

public final class ResumeCancellation extends CompletionHandler {
    public final JobCore owner;
    public final FinishingState state;
    public final ChildHandle child;
    public final Object proposedUpdate;

    public ResumeCancellation(JobCore owner, FinishingState state, ChildHandle child, Object proposedUpdate) {
        this.owner = owner;
        this.state = state;
        this.child = child;
        this.proposedUpdate = proposedUpdate;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable th) {
        ChildHandle childHandle = this.child;
        ChildHandle next = JobCore.nextChild(childHandle);
        JobCore jobCore = this.owner;
        FinishingState finishingState = this.state;
        Object update = this.proposedUpdate;
        // If there is a next child and tryWaitForChild accepts it, this handler does nothing more.
        if (next == null || !jobCore.tryWaitForChild(finishingState, next, update)) {
            // Close the child list, then look again for a child added meanwhile.
            finishingState.list.close(new CloseToken(2), 2);
            ChildHandle nextAfterClose = JobCore.nextChild(childHandle);
            if (nextAfterClose == null || !jobCore.tryWaitForChild(finishingState, nextAfterClose, update)) {
                // Reached only when neither search finds a child to wait on; the finalized state
                // goes straight to afterCompletion.
                jobCore.afterCompletion(jobCore.finalizeState(finishingState, update));
                return;
            }
        }
    }
}
