package unnamed;

/** A value a supplier hands out. */
public interface ProvidedValue {
}
