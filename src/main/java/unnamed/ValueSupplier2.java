package unnamed;

/** Supplies a value on demand (e.g. a flag's current value). */
public interface ValueSupplier2 {
    Object getValue();

    default Object supply() {
        return getValue();
    }
}
