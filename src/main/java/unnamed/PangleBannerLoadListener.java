/*
 * Turns the Pangle SDK's banner load outcome into the mediation callbacks held by the owning
 * loader's renderer.
 */
package unnamed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

public final class PangleBannerLoadListener implements PAGBannerAdLoadListener {
  public final PangleBannerLoader owner;

  public PangleBannerLoadListener(PangleBannerLoader loader) {
    this.owner = loader;
  }

  @Override
  public final void onAdLoaded(PAGBannerAd pAGBannerAd) {
    PangleBannerRenderer renderer = owner.renderer;
    pAGBannerAd.setAdInteractionListener(renderer);
    renderer.adContainer.addView(pAGBannerAd.getBannerView());
    // The renderer is already the ad's interaction listener and has the banner view in its
    // container; it keeps the callback returned by onSuccess for later events.
    renderer.bannerCallback = (MediationBannerAdCallback) renderer.loadCallback.onSuccess(renderer);
  }

  @Override
  public final void onError(int i, String str) {
    // Converts the SDK code and message into an AdError, logs it and passes it to onFailure.
    AdError h = Preconditions5.toAdError(i, str);
    Log.w(PangleMediationAdapter.TAG, h.toString());
    owner.renderer.loadCallback.onFailure(h);
  }
}
