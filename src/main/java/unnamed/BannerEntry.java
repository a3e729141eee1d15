package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A banner the server sends: the link it opens, its picture and its order. */
public final class BannerEntry implements Parcelable {
    public static final Parcelable.Creator<BannerEntry> CREATOR = (Parcelable.Creator) new ParcelCreatorFactory((byte) 27);
    public String url;
    public String img;
    public int sort;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(url);
        parcel.writeString(img);
        parcel.writeInt(sort);
    }
}
