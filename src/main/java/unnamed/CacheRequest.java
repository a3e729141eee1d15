package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One media piece to take a thumbnail from: an HLS segment (url, key, iv, init section) or a
 * local file (path, uri, mime type). Parcelled as enabled/url/path/key/tag/count.
 */
public final class CacheRequest implements Parcelable {
    public static final Parcelable.Creator<CacheRequest> CREATOR = new ParcelCreatorFactory((byte) 17);

    public boolean enabled;
    public String url;
    public String path;
    public String key;
    public String tag;
    public int count;
    public boolean encrypted;
    public String keyUrl;
    public String ivSeed;
    public int ivIndex;
    public String videoUrl;
    public boolean isVideo;
    public String uri;
    public String mimeType;
    public String name;
    public int rotation;
    public String coverPath;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(url);
        dest.writeString(path);
        dest.writeString(key);
        dest.writeString(tag);
        dest.writeInt(count);
    }
}
