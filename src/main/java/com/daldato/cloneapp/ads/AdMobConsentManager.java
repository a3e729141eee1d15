/*
 * Wraps the stored consent information in one shared instance and runs the consent flow.
 * requestConsent first refreshes the consent status, then loads and shows the consent form only
 * when one is required, and reports a single FormError to the listener, null when the step
 * succeeded. canRequestAds reads the stored status and can be called before or after that flow.
 */
package com.daldato.cloneapp.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class AdMobConsentManager {
    private static AdMobConsentManager instance;
    private final ConsentInformation consentInfo;

    private AdMobConsentManager(Context context) {
        consentInfo = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * The first caller's context is kept; later calls return the same instance and ignore their
     * context.
     */
    public static AdMobConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdMobConsentManager(context);
        }
        return instance;
    }

    public interface OnConsentGatheringCompleteListener {
        void onComplete(FormError error);
    }

    public boolean canRequestAds() {
        return consentInfo.canRequestAds();
    }

    /**
     * Both outcomes reach the same onComplete method, so the listener must check the error itself
     * to tell a failed update from a finished form.
     */
    public void requestConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInfo.requestConsentInfoUpdate(activity, params,
                // 这里不立即分发结果，而是先展示表单，展示完成后再回调
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        formError -> dispatchConsentResult(listener, formError)),
                formError -> dispatchConsentError(listener, formError));
    }
    private static void dispatchConsentResult(OnConsentGatheringCompleteListener listener, FormError formError) {
        listener.onComplete(formError);
    }
    private static void dispatchConsentError(OnConsentGatheringCompleteListener listener, FormError formError) {
        listener.onComplete(formError);
    }
}
