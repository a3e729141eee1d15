package unnamed;

/** A shared object whose kind picks its role. */
public final class MultiRoleObject {
    public final byte kind;

    public MultiRoleObject(byte kind) {
        this.kind = kind;
    }
}
