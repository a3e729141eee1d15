/*
 * Keeps one process-wide instance holding the consent SDK handle and the ads flags. requestConsent
 * creates the handle on first use, asks for a consent update and, on success, lets the SDK show
 * its form if required; success and failure both end in the MultiTypeHolder made for that call.
 * initializeAds starts the ads SDK at most once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The user's ad consent through the consent SDK. requestConsent refreshes the consent state and
 * shows the consent form when one is required; adsAllowed says whether ads may be requested (the
 * state known so far; the form's result updates it through MultiTypeHolder.handleFormError).
 */
public final class ConsentManager {
    public static ConsentManager instance;
    public volatile boolean adsAllowed;
    public ConsentInfoHolder consentHelper;
    public boolean adsInitialized;

    /**
     * Synchronized lazy creation, so concurrent callers share one instance.
     */
    public static synchronized ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    public final void requestConsent(final Activity activity) {
        try {
            // The consent handle is created once and reused by later calls.
            if (consentHelper == null) {
                consentHelper = new ConsentInfoHolder(UserMessagingPlatform.getConsentInformation(activity));
            }
            final MultiTypeHolder onDone = new MultiTypeHolder(this, activity.getApplicationContext(), (byte) 30);
            consentHelper.consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                    new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                        @Override
                        public void onConsentInfoUpdateSuccess() {
                            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(FormError formError) {
                                    onDone.handleFormError(formError);
                                }
                            });
                        }
                    },
                    new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                        @Override
                        public void onConsentInfoUpdateFailure(FormError formError) {
                            onDone.handleFormError(formError);
                        }
                    });
            // Set right after sending the request, without waiting for the listeners, so it
            // reflects the consent state known at this moment.
            adsAllowed = consentHelper.consentInformation.canRequestAds();
        } catch (Throwable t) {
            // Any throwable from the SDK, even a missing class, turns ads off instead of reaching
            // the caller.
            adsAllowed = false;
        }
    }

    /** Starts the ads SDK once, after consent allows ads. */
    public final synchronized void initializeAds(Context context) {
        // The flag is set before the call, so even if initialize throws it is never tried again;
        // the lock keeps two threads from both passing the check.
        if (!adsInitialized) {
            adsInitialized = true;
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus status) {
                }
            });
        }
    }
}
