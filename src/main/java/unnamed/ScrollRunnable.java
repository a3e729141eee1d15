/*
 * A posted task that smooth-scrolls the fragment's list to the stored adapter position.
 */
package unnamed;

import com.py.game.MyGamesFragment;

/** Scrolls "my games" to a game that just started downloading. */
public final class ScrollRunnable implements Runnable {
    public final MyGamesFragment fragment;
    public final int position;
    public final byte kind;

    public ScrollRunnable(MyGamesFragment fragment, int position, byte kind) {
        this.fragment = fragment;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A null list skips the scroll instead of throwing.
        if (fragment.recyclerView != null) {
            fragment.recyclerView.smoothScrollToPosition(position);
        }
    }
}
