package unnamed;

/** A source of items created for a HandlerKey. */
public interface CollectionSource {
}
