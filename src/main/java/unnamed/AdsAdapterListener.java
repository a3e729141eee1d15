/*
 * Relays mediation adapter events to an AdsEventCallbacks listener, tagging each report with the
 * adapter that raised it. Nine callbacks are forwarded, each wrapping the same adapter in a fresh
 * ObjectWrapperUtil. The remaining AdsListenerBase callbacks have empty bodies. A null listener
 * turns every callback into a no-op, so the class can be built when nobody needs the events.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.mediation.Adapter;

/** Forwards mediation adapter events to a listener, passing the wrapped adapter. */
public final class AdsAdapterListener extends AdsListenerBase {
  public final Adapter adapter;

  public final AdsEventCallbacks listener;

  public AdsAdapterListener(Adapter mediationAdapter, AdsEventCallbacks listener) {
    adapter = mediationAdapter;
    this.listener = listener;
  }

  @Override
  public final void onAdLoaded(RewardItemInterface rewardItem) {
    if (listener != null) {
      // The reward item is copied into an AdsRewardInfo from its type and amount. rewardItem is
      // only read when a listener is set, so a null item fails only in that case.
      listener.reportLoaded(
          new ObjectWrapperUtil(adapter),
          new AdsRewardInfo(rewardItem.getRewardType(), rewardItem.getRewardAmount()));
    }
  }

  @Override
  public final void onAdFailedToLoad(int i) {
    if (listener != null) {
      // The numeric error code is passed through unchanged, with no mapping.
      listener.reportFailed(new ObjectWrapperUtil(adapter), i);
    }
  }

  @Override
  public final void onAdImpression() {
    if (listener != null) {
      listener.reportImpression(new ObjectWrapperUtil(adapter));
    }
  }

  @Override
  public final void onAdLeftApplication() {
    if (listener != null) {
      listener.reportLeftApplication(new ObjectWrapperUtil(adapter));
    }
  }

  @Override
  public final void onAdOpened() {
    if (listener != null) {
      listener.reportOpened(new ObjectWrapperUtil(adapter));
    }
  }

  @Override
  public final void onAdClosed() {
    if (listener != null) {
      listener.reportClosed(new ObjectWrapperUtil(adapter));
    }
  }

  @Override
  public final void onAdClicked() {
    if (listener != null) {
      listener.reportClicked(new ObjectWrapperUtil(adapter));
    }
  }

  @Override
  public final void onAdUserEarnedReward() {
    if (listener != null) {
      listener.reportRewarded(new ObjectWrapperUtil(adapter));
    }
  }

  @Override
  public final void onAdWillOpen() {
    if (listener != null) {
      listener.reportWillOpen(new ObjectWrapperUtil(adapter));
    }
  }

  /**
   * From here on the callbacks ignore their arguments. Video, status, message, app-event and
   * error-object events never reach the listener.
   */
  @Override
  public final void onRewardInfo(AdsRewardInfo adsRewardInfo) {}

  @Override
  public final void onAdFailedWithError(zze error) {}

  @Override
  public final void onAdapterResponse(AdsAdapterResponse adsAdapterResponse, String str) {}

  @Override
  public final void onVideoStart() {}

  @Override
  public final void onVideoPause() {}

  @Override
  public final void onVideoPlay() {}

  @Override
  public final void onVideoEnd() {}

  @Override
  public final void onStatusCode(int i) {}

  @Override
  public final void onVideoComplete() {}

  @Override
  public final void onAdFailedWithMessage(int i, String str) {}

  @Override
  public final void onAppEvent(String str, String str2) {}

  @Override
  public final void onAdFailedToShow(zze error) {}

  @Override
  public final void onAdMessage(String str) {}
}
