package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** An entry handed between processes whose values travel as a Bundle. */
public final class ParceledEntry implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreatorImpl((byte) 19);
    public Bundle data;

    public ParceledEntry() {
    }

    public ParceledEntry(Parcel in) {
        data = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
    }
}
