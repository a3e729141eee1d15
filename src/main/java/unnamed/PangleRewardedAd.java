package unnamed;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

/** A Pangle rewarded ad loaded through mediation; its events go to rewardedAdCallback once shown. */
public final class PangleRewardedAd {
    public MediationRewardedAdCallback rewardedAdCallback;
    public Object ad;
}
