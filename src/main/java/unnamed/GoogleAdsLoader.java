/*
 * Wraps one ad instance obtained through the component graph, with load, show and destroy as
 * direct calls on it. The constructor also attaches a LoadListener that receives this loader and
 * the settings store.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzr;

public final class GoogleAdsLoader implements AdHandle {

   public final long adClickTimestamp;
   public final AdInstance ad;


   public GoogleAdsLoader(long adClickTimestamp, Context context, SettingsStore settingsStore, AdsComponent component, String adUnitId) {
      this.adClickTimestamp = adClickTimestamp;
      AdsComponent root = component.root;
      zzr sizeParcel = new zzr();
      // getClass() here is a null check: a null ad unit id throws before any task or listener is
      // created.
      adUnitId.getClass();
      this.ad = (AdInstance)((ComponentProvider)new ReadyTask(root, context, adUnitId, sizeParcel).provider).get();
      this.ad.setListener(new LoadListener(this, settingsStore));
   }

   @Override
   public final void load(zzm request) {
      this.ad.loadAd(request);
   }

   @Override
   public final void show() {
      BinderHelper wrapper = new BinderHelper(null);
      this.ad.showAd(wrapper);
   }

   @Override
   public final void destroy() {
      this.ad.destroy();
   }
}
