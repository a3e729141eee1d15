/*
 * A Runnable that applies one deferred UI change to a BrowserHomeFragment. Type 0 sets the
 * pbWebview progress to value; any other type notifies detectVideosAdapter that the item at index
 * value changed.
 */
package unnamed;

import android.view.View;

public final class ViewUpdateTask implements Runnable {
    public final byte type;
    public final BrowserHomeFragment owner;
    public final int value;

    public ViewUpdateTask(BrowserHomeFragment owner, int value, byte type) {
        this.type = type;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        byte type = this.type;
        int value = this.value;
        BrowserHomeFragment owner = this.owner;
        switch (type) {
            case 0:
                // Progress update: hide the bar when loading completes, otherwise show it
                final BrowserHomeBinding binding = owner.binding;
                // At 100 the bar is hidden, yet setProgress below still runs, so a later value
                // under 100 shows it again at that progress.
                if (value != 100) {
                    if (!binding.pbWebview.isShown()) {
                        owner.binding.pbWebview.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.pbWebview.setVisibility(View.GONE);
                }
                owner.binding.pbWebview.setProgress(value);
                return;
            default:
                owner.detectVideosAdapter.notifyItemChanged(value);
        }
    }
}
