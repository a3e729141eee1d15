package unnamed;

import com.py.game.GameActivity;

/** Shows ads for a game screen; the result goes back to the game page. */
public final class GameAdController {
    public final GameActivity activity;

    public GameAdController(GameActivity activity) {
        this.activity = activity;
    }
}
