package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A count out of a total, and whether it is on. */
public final class CountState implements Parcelable {
    public static final Parcelable.Creator<CountState> CREATOR = (Parcelable.Creator) new ParcelCreatorFactory((byte) 13);
    public int count;
    public int total;
    public boolean enabled;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(count);
        parcel.writeInt(total);
        parcel.writeInt(enabled ? 1 : 0);
    }
}
