package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/** The saved state of a checkable view: its parent's state and whether it is checked. */
public final class ToggleSavedState extends AbsSavedState {
    public static final Parcelable.Creator CREATOR = new ParcelCreatorImpl((byte) 3);
    public boolean checked;

    public ToggleSavedState(Parcelable superState) {
        super(superState);
    }

    public ToggleSavedState(Parcel source) {
        super(source, ToggleSavedState.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
