package unnamed;

/**
 * A recorder's controller: recording says whether recording is on; state 4 is a release that
 * waits, done by release once recording turns on.
 */
public final class Controller {
    public static final int STATE_RELEASED = 5;
    public boolean recording;
    public int state;
    public Runnable onRelease;

    public void release(boolean immediately) {
        state = STATE_RELEASED;
        if (onRelease != null) {
            onRelease.run();
        }
    }
}
