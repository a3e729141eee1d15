/*
 * Tracks the vsync of display 0 for frame release. enable registers for display changes, starts a
 * Choreographer frame callback and works out the vsync period from the refresh rate. Each frame
 * records its vsync time and reposts itself 500 ms later, so sampling goes on until disable.
 * disable unregisters the listener, removes the callback and resets both values to the sentinel.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

public final class DisplayFrameReleaseHelper extends DisplayListenerHelper implements Choreographer.FrameCallback {
    public DisplayFrameReleaseHelper(Choreographer choreographer, DisplayManager displayManager, byte b) {
        super(choreographer, displayManager, b);
    }

    @Override
    public final void doFrame(long j) {
        // Storing the latest frame time and rescheduling with a 500 ms delay samples vsync about
        // twice a second instead of on every frame.
        this.vsyncTimeNs = j;
        Choreographer choreographer = this.choreographer;
        choreographer.removeFrameCallback(this);
        choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override
    public final void enable() {
        DisplayManager displayManager = this.displayManager;
        displayManager.registerDisplayListener(this, PlayerUtil.createHandler(null));
        Choreographer choreographer = this.choreographer;
        // Removing before posting means the callback is never queued twice.
        choreographer.removeFrameCallback(this);
        choreographer.postFrameCallback(this);
        Display display = displayManager.getDisplay(0);
        // Stays at the sentinel that disable also uses when display 0 is missing. Otherwise it is
        // nanoseconds per refresh: 60 Hz gives 1e9 / 60, truncated to 16,666,666 ns.
        long j = -9223372036854775807L;
        if (display != null) {
            j = (long) (1.0E9d / display.getRefreshRate());
        } else {
            ChaosFilter.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        }
        this.vsyncDurationNs = j;
    }

    @Override
    public final void disable() {
        this.displayManager.unregisterDisplayListener(this);
        Choreographer choreographer = this.choreographer;
        choreographer.removeFrameCallback(this);
        this.vsyncTimeNs = -9223372036854775807L;
        this.vsyncDurationNs = -9223372036854775807L;
    }

    @Override
    public final void onDisplayChanged(int i) {
        Choreographer choreographer;
        // Only changes to display 0, the display read above, restart sampling and recompute the
        // period.
        if (i == 0) {
            choreographer = this.choreographer;
            choreographer.removeFrameCallback(this);
            choreographer.postFrameCallback(this);
            Display display = this.displayManager.getDisplay(0);
            long j = -9223372036854775807L;
            if (display != null) {
                j = (long) (1.0E9d / display.getRefreshRate());
            } else {
                ChaosFilter.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            }
            this.vsyncDurationNs = j;
        }
    }
}
