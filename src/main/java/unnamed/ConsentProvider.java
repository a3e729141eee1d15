package unnamed;

/** Makes the consent form's web view. */
public interface ConsentProvider {
    com.google.android.gms.internal.consent_sdk.zzbx provide();
}
