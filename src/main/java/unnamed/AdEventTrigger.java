/*
 * Dispatches at most one AdShownEvent, through the inherited dispatch, when the ad reaches a
 * qualifying status. Two triggers lead into maybeShowAd: a playback state change and the ad
 * opening. maybeShowAd checks four things in turn: the feature flag is on, the metadata is
 * non-null, metadata.zza is 3, and shownOnce is still false.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzt;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdEventTrigger extends Dispatcher implements PlaybackStateListener, AdOpenedListener {
  public final RequestKey adState;
  public final AdConfig adConfig;
  /**
   * Shared by both trigger paths; once set to true it is never cleared, so later qualifying
   * changes report nothing.
   */
  public final AtomicBoolean shownOnce = new AtomicBoolean();

  public AdEventTrigger(Set policies, RequestKey adState, AdConfig adConfig) {
    super(policies);
    this.adState = adState;
    this.adConfig = adConfig;
  }

  @Override
  public final void onPlaybackStateChanged() {
    int state = this.adState.status;
    // Statuses 2, 4, 5, 6 and 7 try to report; 3 and any other value return without doing
    // anything.
    switch (state) {
      case 7:
      case 2:
      case 4:
      case 6:
      case 5:
        this.maybeShowAd();
        return;
      case 3:
      default:
        return;
    }
  }

  public final void maybeShowAd() {
    if (((Boolean) zzba.zzc().a(Flags.adEventsEnabled)).booleanValue()) {
      zzt metadata = this.adState.adMetadata;
      if (metadata != null) {
        if (metadata.zza != 3) {
          return;
        }
        // Only the first qualifying state change is reported.
        if (this.shownOnce.compareAndSet(false, true)) {
          this.dispatch(new AdShownEvent(metadata));
        }
      }
    }
  }

  @Override
  public final void onAdOpened() {
    // Opening the ad leads to a report attempt only while the status is 1.
    if (this.adState.status == 1) {
      this.maybeShowAd();
    }
  }
}
