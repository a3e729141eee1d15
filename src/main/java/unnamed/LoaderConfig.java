package unnamed;

/** The configuration a loader is built from. */
public interface LoaderConfig {
}
