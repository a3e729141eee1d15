package unnamed;

/** Computes a value on first use. */
public interface Initializer {
    Object invoke();
}
