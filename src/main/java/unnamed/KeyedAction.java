package unnamed;

/** A shared action object of the GIF helpers; kind tells which one. */
public final class KeyedAction {
    public final byte kind;

    public KeyedAction(byte kind) {
        this.kind = kind;
    }
}
