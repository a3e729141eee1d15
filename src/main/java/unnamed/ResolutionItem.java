/*
 * A Parcelable holding one resolution's fields; its CREATOR comes from ParcelCreatorFactory built
 * with kind 16.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** One resolution of a detected video: its stream url, height, codecs, audio group and size. */
public final class ResolutionItem implements Parcelable {
    public static final Parcelable.Creator<ResolutionItem> CREATOR = new ParcelCreatorFactory((byte) 16);

    public String id;
    public String name;
    public int level;
    public String url;
    public String path;
    public float scale;
    public long size;
    public long fileSize;
    public int height;
    public int quality;
    public String audioGroup;
    public String codecs;
    public float duration;
    public CacheRequest cacheRequest;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only name, level, url, path, scale, size and cacheRequest are written, in this order. id,
     * fileSize, height, quality, audioGroup, codecs and duration are not carried, and whatever
     * reads the parcel back has to take the seven values in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(level);
        dest.writeString(url);
        dest.writeString(path);
        dest.writeFloat(scale);
        dest.writeLong(size);
        dest.writeParcelable(cacheRequest, flags);
    }
}
