package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A named entry with its arguments (a key and a Bundle). */
public final class ParcelEntry implements Parcelable {
    public static final Parcelable.Creator<ParcelEntry> CREATOR = (Parcelable.Creator) new ParcelCreatorFactory((byte) 3);
    public final String key;
    public final Bundle args;

    public ParcelEntry(String key, Bundle args) {
        this.key = key;
        this.args = args;
    }

    public ParcelEntry(Parcel parcel) {
        this.key = parcel.readString();
        this.args = parcel.readBundle(ParcelEntry.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(key);
        parcel.writeBundle(args);
    }
}
