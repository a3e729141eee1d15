package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/** A view's saved state holding only the parent's state. */
public class SavedParcelState extends AbsSavedState {
    public static final Parcelable.Creator<SavedParcelState> CREATOR = (Parcelable.Creator) new ParcelCreatorFactory((byte) 24);

    public SavedParcelState(Parcelable superState) {
        super(superState);
    }

    /** Reads the parent's state only; the creator reads the fields that follow. */
    public SavedParcelState(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }
}
