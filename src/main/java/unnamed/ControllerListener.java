package unnamed;

/**
 * Events of a scan screen's helpers: pinch zoom, the light sensor and orientation changes.
 */
public final class ControllerListener {
    public final CameraScanController controller;
    public float zoom = 1f;
    public boolean dark;

    public ControllerListener(CameraScanController controller) {
        this.controller = controller;
    }

    public void onScale(float factor) {
        zoom = Math.max(1f, Math.min(8f, zoom * factor));
    }

    public void onLight(boolean dark, float lux) {
        this.dark = dark;
    }

    public void onOrientationChanged(int orientation) {
    }
}
