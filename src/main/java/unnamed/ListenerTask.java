package unnamed;

public final class ListenerTask extends com.ironsource.environment.thread.a {
    public final com.ironsource.y3 listener;
    /** Set by the clean-dialog constructor: the memory clean job whose dialog this task updates. */
    public final BackgroundTask task;
    public final byte kind;

    /**
     * The listener is fixed here; a null one fails only when a() runs.
     */
    public ListenerTask(com.ironsource.y3 listener) {
        super();
        this.listener = listener;
        this.task = null;
        this.kind = -1;
    }

    /**
     * A step of the memory clean dialog of MainActivity (task's slots: cleaning view, result view,
     * result text, activity). Kind 0: the cleaning animation stops and the result view replaces
     * the cleaning view. Kind 1: nothing was freed, so the dialog is dismissed.
     */
    public ListenerTask(BackgroundTask task, byte kind) {
        super();
        this.listener = null;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void a() {
        listener.v();
    }

    @Override
    public void run() {
        if (task == null) {
            a();
            return;
        }
        com.daldato.cloneapp.MainActivity activity = (com.daldato.cloneapp.MainActivity) task.fourthArg;
        if (kind == 0) {
            if (activity.cleaningAnimation != null) {
                activity.cleaningAnimation.stop();
            }
            ((android.view.View) task.firstArg).setVisibility(android.view.View.GONE);
            ((android.view.View) task.secondArg).setVisibility(android.view.View.VISIBLE);
        } else if (activity.cleanDialog != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.cleanDialog.dismiss();
        }
    }

}
