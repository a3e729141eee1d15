/*
 * View saved state that adds one boolean to its parent's state, stored as int 1 or 0 after the
 * superclass data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedBoolState extends AbsSavedState {
    public static final Parcelable.Creator<SavedBoolState> CREATOR = new SavedStateCreator((byte) 9);
    public boolean isExpanded;

    public SavedBoolState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        classLoader = classLoader == null ? SavedBoolState.class.getClassLoader() : classLoader;
        this.isExpanded = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The superclass data has to be written first because the Parcel constructor reads the
        // parent state before the int.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.isExpanded ? 1 : 0);
    }

    public SavedBoolState(Parcelable parcelable) {
        super(parcelable);
    }
}
