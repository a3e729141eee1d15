/*
 * Shows a native ad in a caller's container and keeps one spare ad in a static slot that every
 * instance shares. loadAd uses the spare if it is under one hour old, measured with
 * elapsedRealtime. Otherwise it asks AdLoader for a new ad, which populateAd shows. Both paths
 * inflate the same layout, fill it through bindAdViews and then call preloadAd to refill the slot.
 * The instance destroys the ad it shows before showing another one or on release, while cacheAd
 * destroys any spare it replaces.
 */
package com.daldato.cloneapp.ads;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.daldato.cloneapp.R;

public class AdNativeAdsUtil {

    public interface AdNativeListener {
        void onPopulated();
        void onClicked();
        void onImpression();
        void onFailed(String error);
    }

    final String unitId = "YOUR_NATIVE_AD_UNIT_ID";
    private final Activity activity;
    private final String adUnitId = unitId;

    /**
     * The ad this instance is showing. loadAd clears cachedAd when it takes the spare, so the two
     * fields do not hold the same ad.
     */
    private NativeAd nativeAd;
    /**
     * Static spare shared by all instances; cachedAdTime is its elapsedRealtime stamp, which keeps
     * counting during deep sleep and ignores wall-clock changes.
     */
    private static NativeAd cachedAd;
    private static long cachedAdTime = 0;
    /**
     * Runs the consent check and SDK setup before any load can start.
     */
    public AdNativeAdsUtil(Activity activity) {
        AdMobManager.getInstance().checkConsentAndInit(activity);
        this.activity = activity;
    }
    /**
     * Receives the newly loaded ad from the AdLoader callback in loadAd; it becomes this
     * instance's current ad after the previous one is destroyed.
     */
    private void populateAd(ViewGroup container, AdNativeListener listener, NativeAd nativeAd) {
        destroyCurrentAd();
        this.nativeAd = nativeAd;
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity)
                .inflate(R.layout.d0, null);
        bindAdViews(nativeAd, adView);
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onPopulated();
        }
        preloadAd(); // Preload next ad for caching
    }
    /**
     * Replaces any cached ad, destroying the one it replaces.
     */
    private static void cacheAd(NativeAd ad) {
        // The identity check stops a repeated call with the same ad from destroying the ad it is
        // about to store.
        if (cachedAd != null && cachedAd != ad) {
            cachedAd.destroy();
        }
        cachedAd = ad;
        cachedAdTime = SystemClock.elapsedRealtime();
    }

    /**
     * Finds each asset view in the inflated layout by id and registers it with the NativeAdView,
     * then fills text and images. Body, call to action, media and icon are hidden with GONE when
     * the ad lacks them, so they take no space. setNativeAd comes last, after every asset view is
     * registered and filled.
     */
    private void bindAdViews(NativeAd nativeAd, NativeAdView adView) {
        TextView headlineView = adView.findViewById(R.id.g);
        MediaView mediaView = adView.findViewById(R.id.h);
        ImageView iconView = adView.findViewById(R.id.c);
        TextView bodyView = adView.findViewById(R.id.e);
        Button ctaButton = adView.findViewById(R.id.f);
        AdChoicesView adChoicesView = adView.findViewById(R.id.d);

        adView.setHeadlineView(headlineView);
        adView.setMediaView(mediaView);
        adView.setIconView(iconView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(ctaButton);
        adView.setAdChoicesView(adChoicesView);

        headlineView.setText(nativeAd.getHeadline());

        if (nativeAd.getBody() != null) {
            bodyView.setText(nativeAd.getBody());
            bodyView.setVisibility(View.VISIBLE);
        } else {
            bodyView.setVisibility(View.GONE);
        }

        if (nativeAd.getCallToAction() != null) {
            ctaButton.setText(nativeAd.getCallToAction());
            ctaButton.setVisibility(View.VISIBLE);
        } else {
            ctaButton.setVisibility(View.GONE);
        }

        if (nativeAd.getMediaContent() != null) {
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            mediaView.setVisibility(View.VISIBLE);
        } else {
            mediaView.setVisibility(View.GONE);
        }

        if (nativeAd.getIcon() != null) {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }

        adView.setNativeAd(nativeAd);
    }
    /**
     * Same as destroyCurrentAd; the static spare stays in place for other instances.
     */
    public void release() {
        destroyCurrentAd();
    }

    public void destroyCurrentAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
    /**
     * With a spare stamped at 1,000,000 ms and now at 4,000,000, the age of 3,000,000 is under
     * 3,600,000, so the spare is shown. At 5,000,000 the age of 4,000,000 is too old and a new
     * load starts; the stale spare stays until the next cacheAd destroys it.
     */
    public void loadAd(ViewGroup container, AdNativeListener listener) {
        if (cachedAd != null) {
            long duration = SystemClock.elapsedRealtime() - cachedAdTime;
            if (duration < 3_600_000L) { // Cache valid for 1 hour
                destroyCurrentAd();
                nativeAd = cachedAd;
                // Clearing the slot gives this instance ownership, so a later cacheAd will not
                // destroy the ad now on screen.
                cachedAd = null;
                NativeAdView adView = (NativeAdView) LayoutInflater.from(activity)
                        .inflate(R.layout.d0, null);
                bindAdViews(nativeAd, adView);
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onPopulated();
                }
                preloadAd(); // reload new one in background
                return;
            }
        }
        // These callbacks pass click, impression and failure on to the caller; a successful load
        // goes through populateAd.
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(nativeAd -> populateAd(container, listener,nativeAd))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        if (listener != null) listener.onClicked();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        if (listener != null) listener.onFailed(adError.getMessage());
                    }

                    @Override
                    public void onAdImpression() {
                        if (listener != null) listener.onImpression();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Does nothing while the spare is under an hour old. Otherwise it loads one ad straight into
     * the slot through cacheAd; failures are ignored, so the slot keeps whatever it held.
     */
    public void preloadAd() {
        if (cachedAd != null) {
            long duration = SystemClock.elapsedRealtime() - cachedAdTime;
            if (duration < 3_600_000L) return; // Skip preload if cached ad is still valid
        }

        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(nativeAd -> cacheAd(nativeAd))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
