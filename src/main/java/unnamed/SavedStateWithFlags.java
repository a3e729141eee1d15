/*
 * Saved view state that stores an index and an enabled flag after the superclass state;
 * writeToParcel and the parcel constructor must keep the same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateWithFlags extends AbsSavedState {
    public static final Parcelable.Creator<SavedStateWithFlags> CREATOR = new SavedStateCreator((byte) 1);
    public boolean enabled;
    public int index;

    public SavedStateWithFlags(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.index = parcel.readInt();
        // Read as an int, so any non-zero value means true; writeToParcel writes only 1 or 0.
        this.enabled = parcel.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.index);
        parcel.writeInt(this.enabled ? 1 : 0);
    }

    /**
     * Used when saving, where index starts at 0 and enabled at false until the caller sets them.
     */
    public SavedStateWithFlags(Parcelable parcelable) {
        super(parcelable);
    }
}
