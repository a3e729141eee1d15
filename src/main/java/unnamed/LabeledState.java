package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/** A view's saved state with a label. */
public class LabeledState extends AbsSavedState {
    public static final Parcelable.Creator<LabeledState> CREATOR = (Parcelable.Creator) new ParcelCreatorFactory((byte) 9);
    public String label;

    public LabeledState(Parcelable superState) {
        super(superState);
    }

    /** Reads the parent's state only; the creator reads the fields that follow. */
    public LabeledState(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(label);
    }
}
