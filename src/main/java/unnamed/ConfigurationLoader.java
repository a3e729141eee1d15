package unnamed;

/** Something loaded for a configuration that holds resources until it is released. */
public interface ConfigurationLoader {
    void release();
}
