/*
 * Maps a Play services connection status code to a fixed English message; the context parameter is
 * not used.
 */
package unnamed;

import android.content.Context;

/**
 * Messages for Play services connection error codes.
 */
public final class ErrorStrings {
    private ErrorStrings() {}

    public static String getErrorMessage(Context context, int errorCode) {
        switch (errorCode) {
            case 1: return "This app won't run without Google Play services, which are missing from your phone.";
            case 2: return "This app won't run unless you update Google Play services.";
            case 3: return "This app won't run unless you enable Google Play services.";
            case 9: return "This app won't run on this device: Google Play services is not supported.";
            case 18: return "Google Play services is updating.";
            // Any code not listed above gets this generic text with its number, e.g. 7 gives "An
            // error occurred with Google Play services (7)."
            default: return "An error occurred with Google Play services (" + errorCode + ").";
        }
    }
}
