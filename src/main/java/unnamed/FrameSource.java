package unnamed;

/** A source of camera frames; the byte tells which one. */
public class FrameSource {
    public final byte kind;
    public final boolean shared;

    public FrameSource(byte kind, boolean shared) {
        this.kind = kind;
        this.shared = shared;
    }
}
