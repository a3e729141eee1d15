package unnamed;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Estimates the network's bitrate for media loading. When the network type changes
 * (DispatchRunnable7 kind 28) the estimate restarts from the initial one for the new type and
 * the transfer counters and samples are reset; listeners are told each bandwidth sample.
 */
public final class BandwidthEstimator {
    /** Told a bandwidth sample: the time it covers, the bytes moved and the estimate after it. */
    public interface SampleListener {
        void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate);
    }

    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000L;

    public final Context context;
    public final boolean resetOnNetworkTypeChange;
    public final SlidingPercentile slidingPercentile = new SlidingPercentile(2000);
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public int networkType;
    public String countryCode;
    public long bitrateEstimate;
    public int streamCount;
    public long sampleStartTimeMs;
    public long sampleBytesTransferred;
    public long totalBytesTransferred;
    public long totalElapsedTimeMs;

    public BandwidthEstimator(Context context, boolean resetOnNetworkTypeChange) {
        this.context = context;
        this.resetOnNetworkTypeChange = resetOnNetworkTypeChange;
        this.bitrateEstimate = DEFAULT_INITIAL_BITRATE_ESTIMATE;
    }

    /** The estimate to start from on a network of the type: wifi and ethernet faster than cellular. */
    public final long getInitialBitrateEstimate(int networkType) {
        switch (networkType) {
            case 2:
            case 7:
                return 6_000_000L;
            case 6:
                return 1_000_000L;
            default:
                return DEFAULT_INITIAL_BITRATE_ESTIMATE;
        }
    }

    /** Tells each listener a sample; an empty one (no time and no bytes) is not told. */
    public final void notifyBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        if (elapsedMs == 0 && bytesTransferred == 0) {
            return;
        }
        for (Object listener : listeners) {
            ((SampleListener) listener).onBandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate);
        }
    }
}
