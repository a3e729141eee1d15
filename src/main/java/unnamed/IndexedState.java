package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/** A view's saved state with a selected index. */
public class IndexedState extends AbsSavedState {
    public static final Parcelable.Creator<IndexedState> CREATOR = (Parcelable.Creator) new ParcelCreatorFactory((byte) 19);
    public int index;

    public IndexedState(Parcelable superState) {
        super(superState);
    }

    /** Reads the parent's state only; the creator reads the fields that follow. */
    public IndexedState(Parcel source) {
        super(source);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(index);
    }
}
