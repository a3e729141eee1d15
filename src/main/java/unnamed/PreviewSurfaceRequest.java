package unnamed;

import android.util.Size;
import android.view.Surface;

/** A camera preview asking for a surface of the given resolution to draw on; surface is what it got. */
public final class PreviewSurfaceRequest {
    public final Size resolution;
    public Surface surface;
    public boolean cancelled;

    public PreviewSurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public void provideSurface(Surface surface) {
        this.surface = surface;
    }

    public void willNotProvideSurface() {
        this.cancelled = true;
    }
}
