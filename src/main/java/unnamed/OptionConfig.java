package unnamed;

/** A read-only set of options by key. */
public interface OptionConfig {
    boolean containsOption(Object key);

    Object retrieveOption(Object key);
}
