package unnamed;

import android.net.Uri;

/** A piece of media to play; localInfo (also localConfig) says where it is. */
public final class MediaItemHolder {
    public final String mediaId;
    public final MediaItemLocalInfo localInfo;
    public final MediaItemLocalInfo localConfig;

    public MediaItemHolder(String mediaId, MediaItemLocalInfo localInfo) {
        this.mediaId = mediaId;
        this.localInfo = localInfo;
        this.localConfig = localInfo;
    }

    public static MediaItemHolder fromUri(Uri uri) {
        return new MediaItemHolder("", new MediaItemLocalInfo(uri, null));
    }

    public static MediaItemHolder fromUri(String uri) {
        return fromUri(Uri.parse(uri));
    }
}
