package unnamed;

/** Takes a new zoom ratio. */
public interface ZoomCallback {
    void setZoom(float zoomRatio);
}
