package unnamed;

/**
 * A factory of one value. Implementations give either create (any product) or getConfig (a
 * service config); each default derives one from the other.
 */
public interface Provider4 {
    default Object create() {
        return getConfig();
    }

    default ServiceConfig getConfig() {
        Object made = create();
        return made instanceof ServiceConfig ? (ServiceConfig) made : null;
    }
}
