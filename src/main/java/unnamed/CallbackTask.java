/*
 * Runs one deferred callback chosen by a kind byte, with two captured objects cast to whatever
 * that kind expects. Some cases close a load attempt exactly once: they cancel a pending object,
 * record an event with the elapsed time, and pass on the result or error. Other cases turn
 * ironSource banner and rewarded results into Google mediation callbacks, load a script into a web
 * view, or set fields on a yb task. The rest unpack their two objects and pass them to a static
 * helper. Instances never change after construction, so all work happens in run().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.ironsource.A;
import com.ironsource.Ab;
import com.ironsource.C4;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.banner.BannerAdView;
import com.vungle.ads.BidTokenCallback;

/**
 * Each kind must be paired with target and payload of the exact types its case casts to; a wrong
 * pairing fails with a ClassCastException only when run() executes.
 */
public final class CallbackTask implements Runnable {
    /**
     * Kinds 0 to 27 have their own cases. Any other value falls to the default branch, which
     * stores the payload as the target's i field.
     */
    public final byte kind;
    public final Object target;
    public final Object payload;

    /**
     * The first argument becomes target and the second becomes payload, whatever the kind.
     */
    public CallbackTask(Object first, Object second, byte kind) {
        this.kind = kind;
        this.target = first;
        this.payload = second;
    }

    /**
     * Fixes kind 7. Here the parameter order is reversed: the error becomes payload and the
     * listener becomes target, which is what case 7 casts them to.
     */
    public CallbackTask(IronSourceError error, com.ironsource.t3 listener) {
        this.kind = 7;
        this.payload = error;
        this.target = listener;
    }

    @Override
    public final void run() {
        IronLog ironLog;
        switch (this.kind) {
            // Failure path for an r3 task: report the error once, with timing, and then hand it to
            // the task's g.
            case 0:
                com.ironsource.r3 bannerTask = (com.ironsource.r3) this.target;
                IronSourceError ironSourceError = (IronSourceError) this.payload;
                // The n flag makes reporting one-shot, so a later success or failure on the same
                // task does nothing.
                if (!bannerTask.n) {
                    bannerTask.n = true;
                    // Cancels the object held in l, if any, before reporting, so it cannot act on
                    // a task that has already finished.
                    com.ironsource.zg timer = bannerTask.l;
                    if (timer != null) {
                        timer.cancel();
                    }
                    com.ironsource.s1.c.a events = com.ironsource.s1.c.a;
                    int errorCode = ironSourceError.getErrorCode();
                    com.ironsource.v1.j codeField = new com.ironsource.v1.j(errorCode);
                    String errorMessage = ironSourceError.getErrorMessage();
                    com.ironsource.v1.k messageField = new com.ironsource.v1.k(errorMessage);
                    com.ironsource.w5 startTime = bannerTask.k;
                    // k must have been set when the task started. If it is null, nothing is
                    // reported and the uninitialized-property error is raised instead.
                    if (startTime != null) {
                        long elapsed = com.ironsource.w5.a(startTime);
                        // The event carries the error code, the error message and the time elapsed
                        // since k, and is sent to the task's f.
                        events.a(codeField, messageField, new com.ironsource.v1.f(elapsed)).a(bannerTask.f);
                        com.ironsource.o2 tracker = bannerTask.m;
                        if (tracker != null) {
                            tracker.a("onBannerLoadFail");
                        }
                        bannerTask.g.a(ironSourceError);
                    } else {
                        // If throwUninitialized returns normally, throw null raises a
                        // NullPointerException, so this branch never goes on.
                        PropertyChecks.throwUninitialized("taskStartedTime");
                        throw null;
                    }
                }
                return;
            case 1:
                com.applovin.impl.r5.e((com.applovin.impl.r5) this.target, (AppLovinAdLoadListener) this.payload);
                return;
            case 2:
                // Reports a failure thrown while destroying a native ad. The same prefixed message
                // goes to the internal log, through the loader's k, and down the f().f().h().g
                // chain.
                Throwable throwable = (Throwable) this.target;
                A nativeLoader = (com.ironsource.rc) this.payload;
                int i = com.ironsource.rc.B;
                C4.d().a(throwable);
                String message = StringConcat.concat("destroyNativeAd - exception = ", throwable.getLocalizedMessage());
                IronLog.INTERNAL.error(nativeLoader.k(message));
                nativeLoader.f().f().h().g(message);
                return;
            case 3:
                com.applovin.impl.s8.b((com.applovin.impl.s8) this.target, (String) this.payload);
                return;
            case 4:
                com.applovin.impl.s8.d((com.applovin.impl.s8) this.target, (WebView) this.payload);
                return;
            case 5:
                // Success path for an se task. It mirrors case 0 but uses the fields m, k, j, l, g
                // and c_3.
                com.ironsource.se instanceTask = (com.ironsource.se) this.target;
                com.ironsource.da loadedInstance = (com.ironsource.da) this.payload;
                // Case 6 sets the same m flag, so on a given se task only the first of success or
                // failure is reported.
                if (!instanceTask.m) {
                    instanceTask.m = true;
                    com.ironsource.zg timer2 = instanceTask.k;
                    if (timer2 != null) {
                        timer2.cancel();
                    }
                    com.ironsource.w5 startTime2 = instanceTask.j;
                    if (startTime2 != null) {
                        long elapsed2 = com.ironsource.w5.a(startTime2);
                        com.ironsource.v1.f duration = new com.ironsource.v1.f(elapsed2);
                        com.ironsource.s1.c.a.a(duration).a(instanceTask.f);
                        com.ironsource.o2 tracker2 = instanceTask.l;
                        if (tracker2 != null) {
                            tracker2.c("onAdInstanceLoadSuccess");
                        }
                        // g combines the loaded instance with the l object into a LoadedAd, and
                        // c_3 receives that ad.
                        LoadedAd loadedAd = (LoadedAd) instanceTask.g.a(loadedInstance, instanceTask.l);
                        instanceTask.c_3.a(loadedAd);
                    } else {
                        PropertyChecks.throwUninitialized("taskStartedTime");
                        throw null;
                    }
                }
                return;
            case 6:
                // Failure path for an se task. It keeps the same one-shot and timing rules as case
                // 5 but delivers the IronSourceError to c_3.
                com.ironsource.se instanceTask2 = (com.ironsource.se) this.target;
                IronSourceError ironSourceError2 = (IronSourceError) this.payload;
                if (!instanceTask2.m) {
                    instanceTask2.m = true;
                    com.ironsource.zg timer3 = instanceTask2.k;
                    if (timer3 != null) {
                        timer3.cancel();
                    }
                    com.ironsource.s1.c.a events2 = com.ironsource.s1.c.a;
                    int errorCode2 = ironSourceError2.getErrorCode();
                    com.ironsource.v1.j codeField2 = new com.ironsource.v1.j(errorCode2);
                    String errorMessage2 = ironSourceError2.getErrorMessage();
                    com.ironsource.v1.k messageField2 = new com.ironsource.v1.k(errorMessage2);
                    com.ironsource.w5 startTime3 = instanceTask2.j;
                    if (startTime3 != null) {
                        long elapsed3 = com.ironsource.w5.a(startTime3);
                        events2.a(codeField2, messageField2, new com.ironsource.v1.f(elapsed3)).a(instanceTask2.f);
                        com.ironsource.o2 tracker3 = instanceTask2.l;
                        if (tracker3 != null) {
                            tracker3.a("onAdInstanceLoadFail");
                        }
                        instanceTask2.c_3.a(ironSourceError2);
                    } else {
                        PropertyChecks.throwUninitialized("taskStartedTime");
                        throw null;
                    }
                }
                return;
            case 7:
                // Turns the error into a Google AdError with the code and message kept and the
                // domain "com.ironsource.mediationsdk". If the bridge has no load callback,
                // nothing is reported.
                IronSourceError ironSourceError3 = (IronSourceError) this.payload;
                com.ironsource.t3 bannerListener = (com.ironsource.t3) this.target;
                ironLog = IronLog.CALLBACK;
                ironLog.info("BannerAdLoaderListener.onBannerAdLoadFailed error: " + ironSourceError3);
                MediationAdLoadCallback loadCallback = ((BannerAdBridge) bannerListener.b).loadCallback;
                if (loadCallback != null) {
                    int errorCode3 = ironSourceError3.getErrorCode();
                    String errorMessage3 = ironSourceError3.getErrorMessage();
                    loadCallback.onFailure(new AdError(errorCode3, errorMessage3, "com.ironsource.mediationsdk"));
                    return;
                }
                return;
            case 8:
                // On a banner load, the view is attached only when the bridge has both a container
                // and a load callback. Otherwise the loaded view is neither shown nor reported.
                BannerAdView bannerAdView = (BannerAdView) this.target;
                com.ironsource.t3 bannerListener2 = (com.ironsource.t3) this.payload;
                ironLog = IronLog.CALLBACK;
                ironLog.info("BannerAdLoaderListener.onBannerAdLoaded adInfo: " + bannerAdView.getAdInfo());
                BannerAdBridge bannerBridge = (BannerAdBridge) bannerListener2.b;
                MediationAdLoadCallback loadCallback2 = bannerBridge.loadCallback;
                if (bannerBridge.container == null || loadCallback2 == null) {
                    return;
                }
                // The bridge becomes the view's listener before the view is added. The
                // MediationBannerAdCallback that onSuccess returns is kept for later banner
                // events.
                bannerAdView.setListener(bannerBridge);
                bannerBridge.container.addView(bannerAdView);
                bannerBridge.bannerCallback = (MediationBannerAdCallback) loadCallback2.onSuccess(bannerBridge);
                return;
            case 9:
                com.ironsource.tg webTask = (com.ironsource.tg) this.target;
                String script = (String) this.payload;
                // Runs the payload as script by loading a javascript: URL. For example, the
                // payload "f()" becomes "javascript:f()".
                webTask.c.loadUrl("javascript:".concat(script));
                return;
            case 10:
                // Unlike case 7, there is no null check, so the rewarded bridge must already hold
                // a load callback.
                com.ironsource.ue rewardedListener = (com.ironsource.ue) this.target;
                IronSourceError ironSourceError4 = (IronSourceError) this.payload;
                RewardedAdBridge rewardedBridge = (RewardedAdBridge) rewardedListener.b;
                int errorCode4 = ironSourceError4.getErrorCode();
                String errorMessage4 = ironSourceError4.getErrorMessage();
                AdError adError = new AdError(errorCode4, errorMessage4, "com.ironsource.mediationsdk");
                rewardedBridge.loadCallback.onFailure(adError);
                return;
            case 11:
                LoadedAd loadedAd2 = (LoadedAd) this.target;
                com.ironsource.ue rewardedListener2 = (com.ironsource.ue) this.payload;
                ironLog = IronLog.CALLBACK;
                ironLog.info("RewardedAdLoaderListener.onRewardedAdLoaded adInfo: " + loadedAd2.ad.getAdInfo());
                RewardedAdBridge rewardedBridge2 = (RewardedAdBridge) rewardedListener2.b;
                // The loaded ad is stored on the bridge before onSuccess is called, so the bridge
                // holds it by the time the returned rewarded callback is saved.
                rewardedBridge2.loadedAd = loadedAd2;
                rewardedBridge2.rewardedCallback = (MediationRewardedAdCallback) rewardedBridge2.loadCallback.onSuccess(rewardedBridge2);
                return;
            case 12:
                // Wraps the payload string and the controller's current r() value into a message
                // and sends it through the controller's U.
                com.ironsource.sdk.controller.v controller = (com.ironsource.sdk.controller.v) this.target;
                String data = (String) this.payload;
                com.ironsource.za messenger = controller.U;
                int state = controller.r();
                messenger.a(new com.ironsource.sdk.controller.m.b(data, state).a());
                return;
            case 13:
                com.applovin.impl.v0.c((com.applovin.impl.v0) this.target, (Activity) this.payload);
                return;
            case 14:
                // Cases 13 to 23 do no work of their own: each casts its pair and calls one static
                // helper.
                com.applovin.impl.v7.c((Context) this.target, (String) this.payload);
                return;
            case 15:
                com.vungle.ads.internal.ui.x.a((com.vungle.ads.internal.ui.view.n) this.target, (String) this.payload);
                return;
            case 16:
                com.vungle.ads.internal.x2.a((BidTokenCallback) this.target, (BidTokenResult) this.payload);
                return;
            case 17:
                com.applovin.impl.x2.c((AppLovinAdClickListener) this.target, (AppLovinAd) this.payload);
                return;
            case 18:
                com.applovin.impl.x2.e((AppLovinNativeAdLoadListener) this.target, (AppLovinError) this.payload);
                return;
            case 19:
                com.applovin.impl.x2.B((AppLovinPostbackListener) this.target, (String) this.payload);
                return;
            case 20:
                com.applovin.impl.x2.o((AppLovinNativeAdEventListener) this.target, (AppLovinNativeAd) this.payload);
                return;
            case 21:
                com.applovin.impl.x2.n((com.applovin.impl.p2) this.target, (String) this.payload);
                return;
            case 22:
                com.applovin.impl.x2.A((AppLovinAdVideoPlaybackListener) this.target, (AppLovinAd) this.payload);
                return;
            case 23:
                com.applovin.impl.x4.d((com.applovin.impl.x4) this.target, (com.applovin.impl.x4.b) this.payload);
                return;
            case 24:
                // Same reporting as case 2, but for destroying an x6 ad.
                Throwable throwable2 = (Throwable) this.target;
                A adLoader = (com.ironsource.x6) this.payload;
                int i2 = com.ironsource.x6.A;
                C4.d().a(throwable2);
                String message2 = StringConcat.concat("destroyAd - exception = ", throwable2.getLocalizedMessage());
                IronLog.INTERNAL.error(adLoader.k(message2));
                adLoader.f().f().h().g(message2);
                return;
            case 25:
                A adLoader2 = (com.ironsource.x6) this.target;
                ExceptionInfo exceptionInfo = (ExceptionInfo) this.payload;
                int i3 = com.ironsource.x6.A;
                // Only the message held in the exception info is passed on. Nothing is logged
                // here.
                adLoader2.f().f().h().g((String) exceptionInfo.message);
                return;
            case 26:
                // Sends the error, together with the task's e, to listener i. If no listener was
                // stored by the default branch, the error is dropped.
                com.ironsource.yb tokenTask = (com.ironsource.yb) this.target;
                ErrorPayload errorPayload = (ErrorPayload) this.payload;
                Ab listener = tokenTask.i;
                if (listener != null) {
                    listener.a(tokenTask.e, errorPayload);
                    break;
                } else {
                    return;
                }
            case 27:
                com.ironsource.yb tokenTask2 = (com.ironsource.yb) this.target;
                // Stores the payload string in the task's g field.
                tokenTask2.g = (String) this.payload;
                break;
            default:
                // Stores the payload as the task's listener i, which is what case 26 later
                // delivers errors to.
                com.ironsource.yb tokenTask3 = (com.ironsource.yb) this.target;
                tokenTask3.i = (Ab) this.payload;
                break;
        }
    }
}
