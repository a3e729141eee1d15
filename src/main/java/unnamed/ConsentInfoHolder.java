package unnamed;

import com.google.android.ump.ConsentInformation;

/** The consent SDK's consent information for this app. */
public final class ConsentInfoHolder {
    public final ConsentInformation consentInformation;

    public ConsentInfoHolder(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }
}
