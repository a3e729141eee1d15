package unnamed;

import android.content.Context;

/**
 * The renderers a player is built with. extensionMode: 0 off, 1 on, 2 preferred (extension
 * decoders first); videoJoiningTimeMs: how long a video renderer may join an ongoing playback.
 */
public final class PlayerRendererFactory {
    public final Context context;
    public int extensionMode;
    public long videoJoiningTimeMs = 5000L;

    public PlayerRendererFactory(Context context) {
        this.context = context;
    }
}
