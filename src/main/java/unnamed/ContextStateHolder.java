package unnamed;

/** Holds the shared state made for a context (state); kind tells its use. */
public final class ContextStateHolder {
    public final byte kind;
    public Object state;

    public ContextStateHolder(byte kind) {
        this.kind = kind;
    }
}
