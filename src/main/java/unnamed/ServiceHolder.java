package unnamed;

/**
 * Base of the clients of the host's services: a ServiceConnector that can drop its cached
 * interface (resetService) so the next call fetches it again.
 */
public class ServiceHolder<T> extends ServiceConnector<T> {
    public ServiceHolder(String serviceName) {
        super(serviceName);
    }

    public ServiceHolder() {
        super(null);
    }

    public void resetService() {
        service = null;
    }

    /** The client of the engine's plugin manager (IChaosManager). */
    public static ServiceLocator2 getConnector() {
        return ServiceLocator2.getInstance();
    }

    public static ServiceLocator2 instance() {
        return ServiceLocator2.getInstance();
    }
}
