package unnamed;

/** The bandwidth estimator's listener of network type changes (see DispatchRunnable7 kind 28). */
public final class NetworkListener {
    public final BandwidthEstimator estimator;

    public NetworkListener(BandwidthEstimator estimator) {
        this.estimator = estimator;
    }
}
