package unnamed;

import android.net.Uri;

/** Where a media item's media is: its address and, when known, its type. */
public final class MediaItemLocalInfo {
    public final Uri uri;
    public final String mimeType;

    public MediaItemLocalInfo(Uri uri, String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }
}
