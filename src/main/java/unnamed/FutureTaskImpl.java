/*
 * A runnable future that keeps its work in a TaskDelegate. run executes the delegate and then
 * drops it, and describePending reports it while it is set. onDone interrupts it when
 * wasInterrupted() is true and then clears it.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

public final class FutureTaskImpl extends AbstractTaskFuture implements RunnableFuture {
    public volatile TaskDelegate delegate;

    public FutureTaskImpl(Callable callable) {
        this.delegate = new TaskAdapter(this, callable);
    }

    @Override
    public final void onDone() {
        TaskDelegate taskDelegate;
        if (wasInterrupted() && (taskDelegate = this.delegate) != null) {
            taskDelegate.interrupt();
        }
        // Dropping the reference lets the callable be collected and makes later run or
        // describePending calls skip it.
        this.delegate = null;
    }

    @Override
    public final String describePending() {
        TaskDelegate taskDelegate = this.delegate;
        if (taskDelegate != null) {
            String description = taskDelegate.toString();
            int length = description.length();
            // Capacity is the description length plus 7, the combined length of "task=[" and "]".
            return MessageFormatter.concat("task=[", description, "]", new StringBuilder(length + 7));
        }
        return super.describePending();
    }

    @Override // java.lang.Runnable
    public final void run() {
        TaskDelegate taskDelegate = this.delegate;
        if (taskDelegate != null) {
            taskDelegate.run();
        }
        // Because the delegate is nulled after running, a second run does nothing.
        this.delegate = null;
    }

    public FutureTaskImpl() {
    }
}
