package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import java.util.ArrayList;

/** The saved state of a range slider: its bounds, the thumbs' values, the step and whether it had focus. */
public final class RangeSavedState extends AbsSavedState {
    public static final Parcelable.Creator CREATOR = new ParcelCreatorImpl((byte) 6);
    public float valueFrom;
    public float valueTo;
    public ArrayList values;
    public float stepSize;
    public boolean focused;

    public RangeSavedState(Parcelable superState) {
        super(superState);
    }

    public RangeSavedState(Parcel source) {
        super(source, RangeSavedState.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(valueFrom);
        dest.writeFloat(valueTo);
        dest.writeList(values);
        dest.writeFloat(stepSize);
        dest.writeBooleanArray(new boolean[]{focused});
    }
}
