package unnamed;

/** Wraps a MultiRoleObject; kind picks the wrapper's role. */
public final class MultiRoleWrapper {
    public final MultiRoleObject inner;
    public final byte kind;

    public MultiRoleWrapper(MultiRoleObject inner, byte kind) {
        this.inner = inner;
        this.kind = kind;
    }
}
