package unnamed;

import android.net.Uri;

/** The content uri the measurement config flags are read from. */
public final class UriFactory {
    private UriFactory() {
    }

    public static Uri getUri() {
        return Uri.parse("content://com.google.android.gms.phenotype/com.google.android.gms.measurement");
    }
}
