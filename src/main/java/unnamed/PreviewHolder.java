package unnamed;

/** A camera preview view and the provider that hands it surfaces. */
public final class PreviewHolder {
    public Object view;
    public SurfaceRequestHandler surfaceProvider;

    public PreviewHolder(Object view, SurfaceRequestHandler surfaceProvider) {
        this.view = view;
        this.surfaceProvider = surfaceProvider;
    }
}
