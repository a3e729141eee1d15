package unnamed;

/** A class used as a cache key; the per-class tables are kept by a ClassValue. */
public final class TargetRef {
    public final Class type;

    public TargetRef(Class type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TargetRef && ((TargetRef) o).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
