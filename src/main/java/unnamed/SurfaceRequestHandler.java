package unnamed;

/** Provides a surface when a camera preview asks for one. */
public interface SurfaceRequestHandler {
    void onSurfaceRequested(PreviewSurfaceRequest request);
}
