package unnamed;

/**
 * A factory by kind. Kind 0: a component factory that always gives the one value it was built with
 * (a VersionEntry). Kinds 5 and 6: BuiltInTypeAdapters' JSON and enum adapter factories (no value).
 */
public final class ConstantFactory {
    public final byte kind;
    public final Object value;

    public ConstantFactory(byte kind) {
        this.kind = kind;
        this.value = null;
    }

    public ConstantFactory(Object value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    /** The component for a container asking for it: the kept value. */
    public Object create(Object container) {
        return this.value;
    }
}
