package unnamed;

import com.daldato.cloneapp.MainActivity;

/** Shows a new list entry (a clone being installed); the first one of a batch is scrolled to. */
public final class ResultRunnable implements Runnable {
    public final MainActivity activity;
    public final int position;
    public final boolean isPrimary;

    public ResultRunnable(MainActivity activity, int position, boolean isPrimary) {
        this.activity = activity;
        this.position = position;
        this.isPrimary = isPrimary;
    }

    @Override
    public void run() {
        activity.appAdapter.notifyItemInserted(position);
        if (isPrimary) {
            activity.binding.recyclerView.scrollToPosition(position);
        }
    }
}
