/*
 * Coordinates consent and SDK start-up as a process-wide singleton. checkConsentAndInit runs the
 * consent request once per process, then starts the Mobile Ads SDK right away if the stored status
 * already permits ads, and tries again when the consent flow completes. initializeSdk's flag lets
 * the SDK initialize at most once. adsAllowed holds the latest consent result for canShowAds.
 */
package com.daldato.cloneapp.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.FormError;

public class AdMobManager {
    static AdMobManager instance;
    private AdMobConsentManager consentManager;
    /**
     * Set on the first checkConsentAndInit call and never reset, so later calls from any activity
     * return at once.
     */
    boolean consentRequested = false;
    /**
     * Starts true, so canShowAds reports true before any consent check has run.
     */
    boolean adsAllowed = true;
    boolean sdkInitialized=false;

    public static AdMobManager getInstance() {
        synchronized (AdMobManager.class) {
            if (instance == null) {
                instance = new AdMobManager();
            }
            return instance;
        }
    }
    private void initializeSdk(Context context) {
        synchronized (this) {
            // Both the immediate check and the consent callback can reach here, so the flag is set
            // before initialize to make the second call a no-op.
            if (sdkInitialized) return;
            sdkInitialized = true;
            long start = System.currentTimeMillis();
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                    long end = System.currentTimeMillis();
                    // Runs once initialization finishes: sets ad volume to 1% of full and sets the
                    // AppLovin do-not-sell privacy flag.
                    MobileAds.setAppVolume(0.01f);
                    AppLovinPrivacySettings.setDoNotSell(true, context);
                }
            });
        }
    }
    public void checkConsentAndInit(Activity activity) {
        synchronized (this) {
            if (consentRequested) return;
            consentRequested = true;
            consentManager = AdMobConsentManager.getInstance(activity.getApplicationContext());
            consentManager.requestConsent(activity, new AdMobConsentManager.OnConsentGatheringCompleteListener() {
                @Override
                public void onComplete(FormError error) {
                    if (error != null) {
                        int errorCode = error.getErrorCode();
                        String errorMessage = error.getMessage();
                    }
                    // Consent form closed, now check if ads are allowed
                    if (consentManager.canRequestAds()) {
                         // Initialize the mobile ads SDK
                        adsAllowed = true;
                        // Consent gathered through the form can allow ads that the immediate check
                        // below refused.
                        initializeSdk(activity.getApplicationContext());
                    } else { adsAllowed = false; }
                }
            });
            // Consent stored from an earlier session may already allow ads, so the SDK starts now
            // without waiting for the form.
            if (consentManager.canRequestAds()) {
                adsAllowed = true;
                initializeSdk(activity.getApplicationContext());
            }else{
                adsAllowed = false;
            }
        }
    }
    public boolean canShowAds() {
        return adsAllowed;
    }
}
