package unnamed;

/**
 * The parts of one mediation ad load, built from the parent component and the ad's module: its
 * listeners, its handlers and sources, and the result future. No ads SDK is here to build them
 * from, so the constructor always fails.
 */
public class AdComponent {
    public AbstractSetHolder listeners;
    public ObjectProvider rtbHandlerProvider;
    public ObjectProvider eventSourceProvider;
    public ObjectProvider clickSourceProvider;
    public ObjectProvider impressionSourceProvider;
    public ObjectProvider rewardSourceProvider;
    public Object result;

    public AdComponent(Object parent, Object module, AdRequestInfo requestInfo, CallbackBundle callbacks) {
        throw new UnsupportedOperationException("ads SDK not available");
    }

    public AbstractSetHolder listeners() {
        return listeners;
    }

    public Object result() {
        return result;
    }
}
