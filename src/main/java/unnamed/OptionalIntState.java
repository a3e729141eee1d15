package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/** A view's saved state with a value that may be unset (null). */
public class OptionalIntState extends AbsSavedState {
    public static final Parcelable.Creator<OptionalIntState> CREATOR = (Parcelable.Creator) new ParcelCreatorFactory((byte) 18);
    public Integer value;

    public OptionalIntState(Parcelable superState) {
        super(superState);
    }

    /** Reads the parent's state only; the creator reads the fields that follow. */
    public OptionalIntState(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeValue(value);
    }
}
