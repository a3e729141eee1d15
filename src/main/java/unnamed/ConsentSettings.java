package unnamed;

/** Settings of the consent form: whether it may be shown and its test mode. */
public class ConsentSettings {
    public final boolean tagForUnderAgeOfConsent;
    public final boolean testMode;

    public ConsentSettings(boolean tagForUnderAgeOfConsent, boolean testMode) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.testMode = testMode;
    }
}
