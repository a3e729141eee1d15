package unnamed;

/** Holds the options being configured. */
public interface MutableBundleOwner {
    ConfigBundle getMutableBundle();
}
