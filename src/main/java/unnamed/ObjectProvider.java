package unnamed;

/** Provides an object on demand. */
public interface ObjectProvider {
    Object get();

    /** The same object as get. */
    default Object provide() {
        return get();
    }
}
