package unnamed;

import com.py.game.MyGamesFragment;

/** Scrolls the "my games" grid to a game that was asked for. */
public final class PositionRunnable implements Runnable {
    public final MyGamesFragment fragment;
    public final int position;
    public final byte kind;

    public PositionRunnable(MyGamesFragment fragment, int position, byte kind) {
        this.fragment = fragment;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.recyclerView != null) {
            fragment.recyclerView.smoothScrollToPosition(position);
        }
    }
}
