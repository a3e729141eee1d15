package unnamed;

import com.py.game.MyGamesFragment;

/** A step of the "my games" page: 0 reloads the list, 1 shows its start once the list is set. */
public final class MyGamesRunnable implements Runnable {
    public final MyGamesFragment fragment;
    public final byte kind;

    public MyGamesRunnable(MyGamesFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            fragment.loadMyGames();
        } else if (fragment.recyclerView != null) {
            fragment.recyclerView.scrollToPosition(0);
        }
    }
}
