package unnamed;

import android.net.Uri;

/** Where the measurement flags are read from. */
public final class Uris {
    private Uris() {}

    public static Uri contentUri() {
        return Uri.parse("content://com.google.android.gms.phenotype/com.google.android.gms.measurement");
    }
}
