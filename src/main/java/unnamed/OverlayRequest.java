package unnamed;

/** A request about an overlay, made through the holder that keeps the overlays. */
public final class OverlayRequest {
    public final Object holder;

    public OverlayRequest(Object holder) {
        this.holder = holder;
    }
}
