package unnamed;

/**
 * An adapter listener that waits for the adapter to initialize: pendingCall is the load to run
 * then, adHandler the rewarded handler once built. Both are written under this object's lock.
 */
public class DeferredListener implements AdapterLoadListener {
    public CallContext pendingCall;
    public RewardedAdHandler adHandler;
}
