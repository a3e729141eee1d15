package unnamed;

import android.view.View;

/**
 * Album page steps on the main thread after BackgroundWorker listed the files. Kind 0 puts them
 * in the list and shows the grid, or the empty notice when there is nothing; kind 1 hides the
 * loading view and stops its animation.
 */
public final class ActivityRunnable implements Runnable {
    public final BackgroundWorker worker;
    public final byte kind;

    public ActivityRunnable(BackgroundWorker worker, byte kind) {
        this.worker = worker;
        this.kind = kind;
    }

    @Override
    public void run() {
        PrivacyAlbumFragment f = worker.fragment;
        if (kind == 0) {
            f.items.clear();
            f.items.addAll(worker.loaded);
        }
        if (!f.isViewReady()) {
            return;
        }
        if (kind == 0) {
            boolean empty = f.items.isEmpty();
            f.binding.llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            f.binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            f.adapter.notifyDataSetChanged();
        } else {
            f.binding.llLoading.setVisibility(View.GONE);
            if (f.loadingDrawable != null && f.loadingDrawable.isRunning()) {
                f.loadingDrawable.stop();
            }
        }
    }
}
