package unnamed;

/**
 * Whether the screen is off, as the engine's screen receiver last saw it; the listener is told of
 * each change.
 */
public final class ScreenStateMonitor {
    public static final ScreenStateMonitor instance = new ScreenStateMonitor();
    public volatile boolean screenOff;
    public Listener listener;

    public interface Listener {
        void onScreenStateChanged(boolean screenOff);
    }

    /** Tells listener when screenOff differs from the state held so far. */
    public void update(boolean screenOff, Listener listener) {
        if (listener != null && screenOff != this.screenOff) {
            listener.onScreenStateChanged(screenOff);
        }
    }
}
