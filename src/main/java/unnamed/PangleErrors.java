package unnamed;

import com.google.android.gms.ads.AdError;

/** Errors of the Pangle adapter, by domain. */
public final class PangleErrors {
    public static final String SDK_ERROR_DOMAIN = "com.pangle.ads";
    public static final String ADAPTER_ERROR_DOMAIN = "com.google.ads.mediation.pangle";

    private PangleErrors() {
    }

    public static AdError createSdkError(int code, String message) {
        return new AdError(code, message, SDK_ERROR_DOMAIN);
    }

    public static AdError createAdapterError(int code, String message) {
        return new AdError(code, message, ADAPTER_ERROR_DOMAIN);
    }
}
