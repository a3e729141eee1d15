package unnamed;

/** Creates the CollectionSource of a key. */
public interface TransportFactory {
    CollectionSource createHandler(HandlerKey key);
}
