package unnamed;

/** Holds the camera's zoom state. */
public final class ZoomController {
    public final ZoomState state = new ZoomState();
}
