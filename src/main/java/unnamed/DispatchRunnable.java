/*
 * One Runnable type that carries three untyped arguments and a kind byte, and on run performs the
 * operation that byte selects, casting each argument to the type that case expects. Kinds 0 to 28
 * have explicit cases, and any other value falls to the default, which registers an impression
 * data listener. Callers must pair each kind with arguments of matching types, or run fails with
 * ClassCastException. The cases cover surface request handling, zoom changes, adapter metadata
 * updates, init and banner failure callbacks, and plain forwarding to static helpers of the
 * imported libraries.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Size;
import android.view.View;

import com.applovin.sdk.AppLovinPostbackListener;
import com.ironsource.Je;
import com.ironsource.K2;
import com.ironsource.N2;
import com.ironsource.Qe;
import com.ironsource.Ta;
import com.ironsource.Xe;
import com.ironsource.ha$b;
import com.ironsource.mediationsdk.adunit.adapter.BaseAdapter;
import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseInterface;
import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterMetaDataInterface;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
   /**
    * Selects the case in run; the constructor does not check it against the argument types.
    */
   public final byte kind;

   /**
    * The meaning and type of each argument depend on kind, so the same slot holds unrelated
    * objects across cases.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   public DispatchRunnable(Object first, Object second, Object third, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         ((EntryDispatcher)this.first).dispatchEntry((EntrySource)this.second, (Map.Entry)this.third);
         return;
      case 1: {
         SurfaceViewImpl impl = (SurfaceViewImpl)this.first;
         SurfaceRequest request = (SurfaceRequest)this.second;
         SurfaceReleaseListener listener = (SurfaceReleaseListener)this.third;
         SurfaceCallback callback = impl.surfaceCallback;
         // Any earlier request is cancelled before this one is examined or stored.
         callback.cancelPreviousRequest();
         // While an invalidation is pending, the new request is refused once: the flag is cleared,
         // the request is told no surface will come, and its release completer is set to null.
         if (callback.needsInvalidate) {
            callback.needsInvalidate = false;
            request.willNotProvideSurface();
            request.releaseCompleter.set(null);
         } else {
            // Stores the request, its listener and its resolution, and marks the surface as not
            // yet provided so tryToComplete judges this request afresh.
            callback.surfaceRequest = request;
            callback.releaseListener = listener;
            Size resolution = request.resolution;
            callback.targetSize = resolution;
            callback.surfaceProvided = false;
            if (!callback.tryToComplete()) {
               CameraLog.debug("SurfaceViewImpl", "Wait for new Surface creation.");
               // If completion fails now, the holder is fixed to the requested size (for a 1920 by
               // 1080 request, setFixedSize(1920, 1080)) so the next Surface matches; the log says
               // it waits for that Surface.
               callback.impl.surfaceView.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
            }
         }

         return;
      }
      // This case and the other one-call cases pass the three fields unchanged, in stored order,
      // to a static helper; their behaviour lives entirely in that helper.
      case 2:
         TTAppEventLogger.f((String)this.first, (JSONObject)this.second, (JSONObject)this.third);
         return;
      case 3: {
         AdInfo adInfo = (AdInfo)this.first;
         AdError error = (AdError)this.second;
         Ta bannerView = (Ta)this.third;
         Ta.a companion = Ta.o;
         IronLog.CALLBACK.info("LevelPlayBannerAdViewListener.onBannerAdDisplayFailed() adInfo " + adInfo + " error: " + error);
         // Logs the failure first, then calls onAdDisplayFailed on the third argument's i field
         // only when that field is set; a null field leaves just the log line.
         BannerAdViewListener bannerListener = bannerView.i;
         if (bannerListener != null) {
            bannerListener.onAdDisplayFailed(adInfo, error);
         }

         return;
      }
      case 4:
         UnityAds.a((IUnityAdsShowListener)this.first, (String)this.second, (Throwable)this.third);
         return;
      case 5:
         UnityAds.c((IUnityAdsLoadListener)this.first, (String)this.second, (Throwable)this.third);
         return;
      case 6: {
         CameraStateHolder holder = (CameraStateHolder)this.first;
         Completer completer = (Completer)this.second;
         ZoomStateSnapshot snapshot = (ZoomStateSnapshot)this.third;
         // An inactive camera resets the zoom ratio to 1.0, posts that state and fails the
         // completer; an active camera applies the requested zoom value with the completer and
         // then updates the session config.
         if (!holder.active) {
            ZoomStateSnapshot resetState;
            // Setting and snapshotting under the zoom state's lock keeps the posted snapshot equal
            // to the 1.0 just written.
            synchronized((MutableZoomState)holder.zoomState) {
               ((MutableZoomState)holder.zoomState).setZoomRatio(1.0F);
               resetState = ZoomStateSnapshot.of((MutableZoomState)holder.zoomState);
            }
            holder.postZoomState(resetState);
            completer.setException(new CameraOperationException("Camera is not active."));
         } else {
            ((ZoomApplier)holder.zoomImpl).applyZoom(snapshot.zoomValue, completer);
            ((CameraControlImpl)holder.controlImpl).updateSessionConfig();
         }

         return;
      }
      case 7:
         com.mbridge.msdk.config.dynamic.binddata.wrapper.a.c((com.mbridge.msdk.config.dynamic.binddata.wrapper.d)this.first, (String)this.second, this.third);
         return;
      case 8:
         com.mbridge.msdk.config.manager.a.b((com.mbridge.msdk.config.manager.a)this.first, (Context)this.second, (String)this.third);
         return;
      case 9:
         com.applovin.impl.adview.a.n((com.applovin.impl.adview.a)this.first, (String)this.second, (String)this.third);
         return;
      case 10:
         com.applovin.impl.a1.b((com.applovin.impl.a1)this.first, (com.applovin.impl.w0)this.second, (Activity)this.third);
         return;
      case 11:
         com.applovin.impl.sdk.network.b.e((com.applovin.impl.sdk.network.b)this.first, (com.applovin.impl.sdk.network.d)this.second, (AppLovinPostbackListener)this.third);
         return;
      // Cases 12 and 13 do the same thing and differ only in the declared type of the first
      // argument; each sets metadata before logging the key and values.
      case 12: {
         AdapterBaseInterface adapter = (AdapterBaseInterface)this.first;
         String key = (String)this.second;
         List values = (List)this.third;
         com.ironsource.mediationsdk.c sharedInstance = com.ironsource.mediationsdk.c.k;
         ((AdapterMetaDataInterface)adapter).setMetaData(key, values);
         IronSourceUtils.i((new StringBuilder(adapter.getClass().getSimpleName())).append("Adapter setMetaData key = ").append(key).append(", values = ").append(values).toString());
         return;
      }
      case 13: {
         BaseAdapter adapter = (BaseAdapter)this.first;
         String key = (String)this.second;
         List values = (List)this.third;
         com.ironsource.mediationsdk.c sharedInstance = com.ironsource.mediationsdk.c.k;
         ((AdapterMetaDataInterface)adapter).setMetaData(key, values);
         IronSourceUtils.i((new StringBuilder(adapter.getClass().getSimpleName())).append("Adapter setMetaData key = ").append(key).append(", values = ").append(values).toString());
         return;
      }
      case 14:
         com.mbridge.msdk.config.component.common.util.d.c((String)this.first, (String)this.second, (String)this.third);
         return;
      case 15:
         com.applovin.impl.sdk.d.a((com.applovin.impl.sdk.d)this.first, (com.applovin.impl.sdk.ad.b)this.second, (com.applovin.impl.sdk.d.b)this.third);
         return;
      case 16:
         com.applovin.impl.g1.b((com.applovin.impl.g1)this.first, (com.applovin.impl.h1)this.second, (MediationCallback)this.third);
         return;
      case 17:
         com.applovin.impl.g1.a((com.applovin.impl.g1)this.first, (List)this.second, (MediationCallback)this.third);
         return;
      case 18:
         com.applovin.impl.mediation.h.r((com.applovin.impl.mediation.h)this.first, (String)this.second, (Runnable)this.third);
         return;
      case 19:
         com.applovin.impl.mediation.h.q((com.applovin.impl.mediation.h)this.first, (com.applovin.impl.c3)this.second, (Runnable)this.third);
         return;
      case 20: {
         // The first error is only logged, while the third is converted and passed to the
         // listener; a null listener gets nothing.
         Je loggedError = (Je)this.first;
         InitListener initListener = (InitListener)this.second;
         Je reportedError = (Je)this.third;
         com.ironsource.ha sharedInstance = com.ironsource.ha.a;
         IronLog.CALLBACK.info("InitListener.onInitFailed() error " + loggedError);
         if (initListener != null) {
            initListener.onInitFailed(com.ironsource.ha.b.a(reportedError));
         }

         return;
      }
      case 21: {
         InitRequest request = (InitRequest)this.first;
         Context context = (Context)this.second;
         InitListener initListener = (InitListener)this.third;
         com.ironsource.ha sharedInstance = com.ironsource.ha.a;
         // Builds a request from the app key and a one-element list made from the converted ad
         // format, then starts it with a callback that holds the context, a fresh w5 instance and
         // the listener.
         com.ironsource.w5 tracker = new com.ironsource.w5();
         Qe qe = new Qe(request.appKey, null, ListHelper.listOf(com.ironsource.ha.b.a(request.adFormat)), 2, null);
         Xe.a.c(context, qe, new ha$b(context, tracker, initListener));
         return;
      }
      case 22:
         com.vungle.ads.internal.downloader.i.a(
                 (com.vungle.ads.internal.downloader.i)this.first,
                 (com.vungle.ads.internal.downloader.l)this.second,
         (com.vungle.ads.internal.downloader.e)this.third);
         return;
      case 23:
         com.applovin.impl.i2.b(
                 (com.applovin.impl.i2)this.first,
                 (com.applovin.impl.h2)this.second,
         (List)this.third);
         return;
      case 24: {
         com.ironsource.i2 source = (com.ironsource.i2)this.first;
         String value = (String)this.second;
         com.ironsource.i2.d listener = (com.ironsource.i2.d)this.third;
         // The value is applied through this call chain before the listener hears of it, so the
         // listener runs after that update.
         com.ironsource.i2.a(source).f().g().a(value);
         listener.a(source, value);
         return;
      }
      case 25:
         com.ironsource.jc.a((com.ironsource.jc)this.first, (N2)this.second, (K2)this.third);
         return;
      case 26:
         com.vungle.ads.internal.load.k.a((com.vungle.ads.internal.load.l)this.first, (com.vungle.ads.internal.model.n3)this.second, (com.vungle.ads.internal.network.o)this.third);
         return;
      case 27:
         com.applovin.impl.k4.f((com.applovin.impl.k4)this.first, (View)this.second, (List)this.third);
         return;
      case 28:
         com.applovin.impl.k4.a((com.applovin.impl.k4)this.first, (String)this.second, (Runnable)this.third);
         return;
      default: {
         com.ironsource.k9 registry = (com.ironsource.k9)this.first;
         String key = (String)this.second;
         LevelPlayImpressionDataListener impressionListener = (LevelPlayImpressionDataListener)this.third;
         // The listener's class is recorded under the key in c whether or not d is set.
         registry.c.a(key, impressionListener.getClass());
         // When d is false, the key and listener are queued in e as a ValuePair, which the log
         // calls pre-init; otherwise they go straight to b.
         if (!registry.d) {
            IronLog.INTERNAL.verbose("queuing listener pre-init: " + impressionListener.getClass().getSimpleName());
            registry.e.add(new ValuePair(key, impressionListener));
         } else {
            registry.b(key, impressionListener);
         }

         return;
      }
      }
   }
}
