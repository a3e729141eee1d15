package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Stored settings: the bytes and whether they are encrypted. */
public final class StorageConfig implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreatorImpl((byte) 21);
    public boolean encrypted;
    public byte[] data;

    public StorageConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (encrypted ? 1 : 0));
        dest.writeByteArray(data);
    }
}
