package unnamed;

import android.view.Surface;

/** The preview surface request in progress, the surface given to it, and how to release that surface. */
public final class SurfaceRequestTracker {
    public PreviewSurfaceRequest activeRequest;
    public Surface activeSurface;
    public ReleaseHandle releaseHandle;
}
