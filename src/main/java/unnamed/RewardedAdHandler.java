package unnamed;

/** Handles a rewarded mediation ad: its impression, click, event and reward sources. */
public class RewardedAdHandler {
    public final AdapterLoader loader;
    public final AdImpressionSource impressionSource;
    public final AdClickSource clickSource;
    public final AdEventSource eventSource;
    public final AdRewardSource rewardSource;

    public RewardedAdHandler(AdapterLoader loader, AdImpressionSource impressionSource, AdClickSource clickSource, AdEventSource eventSource, AdRewardSource rewardSource) {
        this.loader = loader;
        this.impressionSource = impressionSource;
        this.clickSource = clickSource;
        this.eventSource = eventSource;
        this.rewardSource = rewardSource;
    }
}
