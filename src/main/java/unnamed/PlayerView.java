package unnamed;

import android.view.Surface;

/**
 * The app's own player's view side: the surface it draws on, its size, the mute flag, and the
 * events it hands to its listeners.
 */
public class PlayerView {
    public Surface surface;
    public Surface outputSurface;
    public int surfaceWidth;
    public int surfaceHeight;
    public boolean muted;
    /** The player's listeners; dispatcher is the same set. */
    public final ListenerDispatcher listeners = new ListenerDispatcher();
    public final ListenerDispatcher dispatcher = listeners;

    /** Sets the surface the video is drawn on; null detaches it. */
    public void setSurface(Surface newSurface) {
        this.outputSurface = newSurface;
    }

    /** A new surface size is posted as event 24 to the listeners, once per change. */
    public void updateSurfaceSize(int width, int height) {
        if (width != surfaceWidth || height != surfaceHeight) {
            surfaceWidth = width;
            surfaceHeight = height;
            dispatcher.postEvent(24, new int[]{width, height});
            dispatcher.flushEvents();
        }
    }
}
