package unnamed;

/**
 * A provider of one dependency of the ad SDK's object graph. get and create give the same product:
 * a provider written with one of them answers the other through the default.
 */
public interface ContextProvider {
    Object get();

    default Object create() {
        return get();
    }
}
