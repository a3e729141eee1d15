/*
 * Keeps one viewability tracker per View, registers itself as each tracker's listener, and passes
 * every event it receives to dispatch, wrapped in an AdRequestTimer.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Set;
import java.util.WeakHashMap;

public final class AdViewTracker extends ForwardingSet implements AdExposureListener {
   public final AdConfig settings;
   public final Context context;
   public final WeakHashMap trackers = new WeakHashMap<>(1);
 
   public AdViewTracker(Context context, Set listeners, AdConfig settings) {
      super(listeners);
      this.context = context;
      this.settings = settings;
   }
 
   public final synchronized void trackView(View view) {
      // Only the first call for a View creates, registers and starts a tracker; later calls reuse
      // it.
      ViewabilityTracker tracker = (ViewabilityTracker) this.trackers.get(view);
      if (tracker == null) {
         tracker = new ViewabilityTracker(this.context, view);
         tracker.listeners.add(this);
         tracker.start(3);
         this.trackers.put(view, tracker);
      }
 
      // The timer duration is reset on every call and uses the configured interval only when both
      // switches are on.
      if (this.settings.trackingEnabled
         && (Boolean) zzba.zzc().a(AdConfigKeys.trackingIntervalEnabled)) {
         long interval = (Long) zzba.zzc().a(AdConfigKeys.trackingInterval);
         tracker.timer.setDurationMillis(interval);
      } else {
         tracker.timer.setDurationMillis(ViewabilityTracker.DEFAULT_DURATION);
      }
   }
 
   @Override
   public final synchronized void onViewEvent(AdStateEvent event) {
      dispatch(new AdRequestTimer(event, (byte)19));
   }
}
