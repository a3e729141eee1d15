package unnamed;

import android.os.Bundle;

/** Holds the callback told when a browser warm-up has completed. */
public final class WarmupHolder {
    /** Told with the browser's extras when its warm-up has completed. */
    public interface Callback {
        void onWarmupCompleted(Bundle extras);
    }

    public final Callback callback;

    public WarmupHolder(Callback callback) {
        this.callback = callback;
    }
}
