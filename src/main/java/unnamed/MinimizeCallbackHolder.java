package unnamed;

import android.os.Bundle;

/**
 * Holds the callback told when a minimized screen comes back, with its saved state.
 */
public final class MinimizeCallbackHolder {
    public interface Callback {
        void onUnminimized(Bundle state);
    }

    public final Callback callback;

    public MinimizeCallbackHolder(Callback callback) {
        this.callback = callback;
    }
}
