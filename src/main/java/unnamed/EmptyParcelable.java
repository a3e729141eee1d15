package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A parcelable that carries no data: it writes nothing and reads nothing. */
public final class EmptyParcelable implements Parcelable {
    public static final Parcelable.Creator<EmptyParcelable> CREATOR = (Parcelable.Creator) new ParcelCreatorFactory((byte) 25);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
