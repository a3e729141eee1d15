package unnamed;

/** Holds the size of an ad web view. */
public interface AdSizeHolder {
}
