package unnamed;

/** Told when an ad web view's ad metadata changes. */
public interface AdMetadataListener {
}
