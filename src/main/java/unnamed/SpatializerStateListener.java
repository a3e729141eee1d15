/*
 * Runs one Runnable whenever the spatializer's availability or enabled state changes. The two
 * constructors set mode to 1 or 0, but both switch arms run the same callback, so the mode does
 * not change behavior. The spatializer and the new boolean are not passed on, so the callback must
 * query any state it needs itself.
 */
package unnamed;

import android.media.Spatializer;
import android.media.Spatializer.OnSpatializerStateChangedListener;

public final class SpatializerStateListener implements OnSpatializerStateChangedListener {

    public final byte mode;
    public final Runnable callback;

    public SpatializerStateListener(ActivityRouter activityRouter, Runnable runnable) {
        this.mode = (byte) 1;
        this.callback = runnable;
    }

    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        byte mode = this.mode;
        Runnable runnable = this.callback;
        switch (mode) {
            case 0:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }

    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        byte mode = this.mode;
        Runnable runnable = this.callback;
        switch (mode) {
            case 0:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }

    public SpatializerStateListener(Runnable runnable) {
        this.mode = (byte) 0;
        this.callback = runnable;
    }
}
