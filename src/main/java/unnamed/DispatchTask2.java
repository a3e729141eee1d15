/*
 * Packs one deferred call into a Runnable: the constructor stores three untyped arguments and a
 * kind code, and run() casts the arguments to the types that code expects and makes that single
 * call. Kinds 0, 1 and 8 carry logic of their own: handing a map entry to a scheduler, binding a
 * surface request to a surface view controller, and applying a zoom ratio. Every other kind passes
 * the three objects to one static method of an ad or analytics library. A kind that does not match
 * its argument types fails with a ClassCastException only when run() executes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Size;
import android.view.View;

import com.applovin.sdk.AppLovinPostbackListener;
import com.ironsource.R9;
import com.ironsource.V9;
import com.ironsource.Y8;
import com.ironsource.a2$c;
import com.ironsource.d3$a;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DispatchTask2 implements Runnable {
    /**
     * Codes 0 to 28 each have a case; any other value, negative ones included, takes the default
     * branch.
     */
    public final byte kind;
    /**
     * The meaning and type of first, second and third depend on kind alone; for most kinds first
     * is the instance the call acts on.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind comes last even though it is stored first, so callers must pass the three arguments
     * in the order the chosen case casts them.
     */
    public DispatchTask2(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AdRequestProvider) this.first).dispatchEntry((Scheduler) this.second, (Map.Entry) this.third);
                return;
            case 1:
                SurfaceViewProvider surfaceViewProvider = (SurfaceViewProvider) this.first;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.second;
                SurfaceRequestCallback surfaceRequestCallback = (SurfaceRequestCallback) this.third;
                // The controller is reset before any field is written, so the new request starts
                // from a cleared controller.
                SurfaceViewController surfaceViewController = surfaceViewProvider.controller;
                surfaceViewController.reset();
                // A close recorded before this task ran wins: the flag is consumed and the request
                // is completed with null instead of being bound, so one pending close cancels
                // exactly one incoming request.
                if (surfaceViewController.pendingClose) {
                    surfaceViewController.pendingClose = false;
                    surfaceRequest.markComplete();
                    surfaceRequest.completer.set(null);
                    return;
                }
                surfaceViewController.request = surfaceRequest;
                surfaceViewController.callback = surfaceRequestCallback;
                Size size = surfaceRequest.resolution;
                surfaceViewController.surfaceSize = size;
                // The ready flag is cleared along with binding the new request and its size.
                surfaceViewController.surfaceReady = false;
                // When hasSurface() is true the case ends here; otherwise the holder is asked for
                // a surface of the request's size, for example a 1920x1080 resolution gives
                // setFixedSize(1920, 1080), and the controller waits for that surface.
                if (surfaceViewController.hasSurface()) {
                    return;
                }
                PremiumGate.logDebug("SurfaceViewImpl", "Wait for new Surface creation.");
                surfaceViewController.owner.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                return;
            // Kinds 2 to 7 forward the three cast arguments unchanged to a static method of the
            // named class.
            case 2:
                TTAppEventLogger.f((String) this.first, (JSONObject) this.second, (JSONObject) this.third);
                return;
            case 3:
                UnityAds.a((IUnityAdsShowListener) this.first, (String) this.second, (Throwable) this.third);
                return;
            case 4:
                UnityAds.c((IUnityAdsLoadListener) this.first, (String) this.second, (Throwable) this.third);
                return;
            case 5:
                V9.d((com.ironsource.se) this.first, (InitListener) this.second, (com.ironsource.se) this.third);
                return;
            case 6:
                V9.c((InitRequest) this.first, (Context) this.second, (InitListener) this.third);
                return;
            case 7:
                Y8.b((Y8) this.first, (String) this.second, (LevelPlayImpressionDataListener) this.third);
                return;
            case 8:
                CameraZoomController cameraZoomController = (CameraZoomController) this.first;
                FutureCompleter callback3 = (FutureCompleter) this.second;
                ImmutableZoomState immutableZoomState = (ImmutableZoomState) this.third;
                // With the controller enabled, the requested ratio goes to the zoom handler
                // together with the completer, then refresh() is called on the camera session.
                if (cameraZoomController.enabled) {
                    ((ZoomHandler) cameraZoomController.handler).setZoomRatio(immutableZoomState.zoomRatio, callback3);
                    ((CameraSession) cameraZoomController.camera).refresh();
                    return;
                }
                ImmutableZoomState copyOf;
                // When disabled, the shared state is reset to ratio 1.0 and copied while holding
                // its lock, so the snapshot cannot interleave with another writer; the snapshot is
                // applied outside the lock and the completer is failed.
                synchronized ((ZoomStateHolder) cameraZoomController.state) {
                    ((ZoomStateHolder) cameraZoomController.state).setZoomRatio(1.0F);
                    copyOf = ImmutableZoomState.copyOf((ZoomStateHolder) cameraZoomController.state);
                }
                cameraZoomController.applyZoom(copyOf);
                callback3.onError(new RequestError("Camera is not active."));
                return;
            // Kinds 9 to 28 follow the same pattern as 2 to 7: cast and forward to a single static
            // method.
            case 9:
                com.mbridge.msdk.config.dynamic.binddata.wrapper.a.c((com.mbridge.msdk.config.dynamic.binddata.wrapper.d) this.first, (String) this.second, this.third);
                return;
            case 10:
                com.mbridge.msdk.config.manager.a.b((com.mbridge.msdk.config.manager.a) this.first, (Context) this.second, (String) this.third);
                return;
            case 11:
                com.applovin.impl.adview.a.n((com.applovin.impl.adview.a) this.first, (String) this.second, (String) this.third);
                return;
            case 12:
                com.applovin.impl.a1.b((com.applovin.impl.a1) this.first, (com.applovin.impl.w0) this.second, (Activity) this.third);
                return;
            case 13:
                a2$c.c((com.ironsource.a2) this.first, (String) this.second, (com.ironsource.a2.d) this.third);
                return;
            case 14:
                com.applovin.impl.sdk.network.b.e((com.applovin.impl.sdk.network.b) this.first, (com.applovin.impl.sdk.network.d) this.second, (AppLovinPostbackListener) this.third);
                return;
            case 15:
                com.ironsource.cb.o((com.ironsource.cb) this.first, (LevelPlayAdError) this.second, (LevelPlayAdInfo) this.third);
                return;
            case 16:
                com.ironsource.cb.b((com.ironsource.cb) this.first, (LevelPlayReward) this.second, (LevelPlayAdInfo) this.third);
                return;
            case 17:
                com.ironsource.cb.d((com.ironsource.ad) this.first, (LevelPlayReward) this.second, (String) this.third);
                return;
            case 18:
                com.ironsource.cb.c((Activity) this.first, (com.ironsource.cb) this.second, (String) this.third);
                return;
            case 19:
                com.applovin.impl.sdk.d.a((com.applovin.impl.sdk.d) this.first, (com.applovin.impl.sdk.ad.b) this.second, (com.applovin.impl.sdk.d.b) this.third);
                return;
            case 20:
                d3$a.i((com.ironsource.d3) this.first, (View) this.second, (View) this.third);
                return;
            case 21:
                com.applovin.impl.g1.b((com.applovin.impl.g1) this.first, (com.applovin.impl.h1) this.second, (AdResultCallback) this.third);
                return;
            case 22:
                com.applovin.impl.g1.a((com.applovin.impl.g1) this.first, (List) this.second, (AdResultCallback) this.third);
                return;
            case 23:
                com.applovin.impl.mediation.h.q((com.applovin.impl.mediation.h) this.first, (String) this.second, (Runnable) this.third);
                return;
            case 24:
                com.applovin.impl.mediation.h.p((com.applovin.impl.mediation.h) this.first, (com.applovin.impl.c3) this.second, (Runnable) this.third);
                return;
            case 25:
                com.ironsource.h3.b((com.ironsource.h3) this.first, (R9) this.second, (com.ironsource.k8) this.third);
                return;
            case 26:
                com.vungle.ads.internal.downloader.i.a((com.vungle.ads.internal.downloader.i) this.first, (com.vungle.ads.internal.downloader.l) this.second, (com.vungle.ads.internal.downloader.e) this.third);
                return;
            case 27:
                com.applovin.impl.i2.b((com.applovin.impl.i2) this.first, (com.applovin.impl.h2) this.second, (List) this.third);
                return;
            case 28:
                com.ironsource.jc.P((com.ironsource.jc) this.first, (AdapterNativeAdData) this.second, (AdapterNativeAdViewBinder) this.third);
                return;
            // Reached for any unmatched code, so a wrong kind lands here and usually fails on its
            // casts.
            default:
                com.vungle.ads.internal.load.k.a((com.vungle.ads.internal.load.l) this.first, (com.vungle.ads.internal.model.j3) this.second, (com.vungle.ads.internal.network.o) this.third);
                return;
        }
    }
}
