package unnamed;

/** The camera zoom: its ratio and bounds; update recomputes the linear zoom and tells the listener. */
public final class ZoomState {
    public float zoomRatio = 1.0f;
    public float minZoomRatio = 1.0f;
    public float maxZoomRatio = 1.0f;
    public float linearZoom;
    public Runnable listener;

    public void update(boolean notifyOnly) {
        if (!notifyOnly) {
            float clamped = Math.max(minZoomRatio, Math.min(maxZoomRatio, zoomRatio));
            zoomRatio = clamped;
            if (maxZoomRatio == minZoomRatio) {
                linearZoom = 0.0f;
            } else {
                float inverse = 1.0f / clamped;
                float inverseMax = 1.0f / maxZoomRatio;
                float inverseMin = 1.0f / minZoomRatio;
                linearZoom = (inverse - inverseMin) / (inverseMax - inverseMin);
            }
        }
        if (listener != null) {
            listener.run();
        }
    }
}
