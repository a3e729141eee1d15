package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/** The user's ad consent (through the consent SDK): adsAllowed says whether ads may be requested. */
public final class ConsentManager {
    public static ConsentManager instance;
    public volatile boolean adsAllowed;

    public static synchronized ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    /** Reads the consent state for this activity; ads are allowed only when the SDK says so. */
    public final void requestConsent(Activity activity) {
        try {
            ConsentInformation info = UserMessagingPlatform.getConsentInformation(activity);
            adsAllowed = info.canRequestAds();
        } catch (Exception e) {
            adsAllowed = false;
        }
    }
}
