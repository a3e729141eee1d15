package unnamed;

/** A shared callback object of the GIF helpers; kind tells which one. */
public final class KeyedCallback {
    public final byte kind;

    public KeyedCallback(byte kind) {
        this.kind = kind;
    }
}
