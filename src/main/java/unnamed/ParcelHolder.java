package unnamed;

import android.os.Parcel;

/** A parcel read back from storage, recycled by whoever is done with it. */
public final class ParcelHolder {
    public final Parcel parcel;

    public ParcelHolder(Parcel parcel) {
        this.parcel = parcel;
    }

    public void recycle() {
        parcel.recycle();
    }
}
