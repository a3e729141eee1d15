package unnamed;

import android.os.Handler;

/** The player's internal side: messages for its playback thread go to handler. */
public final class PlayerInternal {
    public final Handler handler;

    public PlayerInternal(Handler handler) {
        this.handler = handler;
    }
}
