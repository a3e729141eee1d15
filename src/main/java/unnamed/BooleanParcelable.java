package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanParcelable extends SavedStateBase {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new StateCreator((byte) 9);
    public boolean value;

    public BooleanParcelable(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            BooleanParcelable.class.getClassLoader();
        }
        this.value = parcel.readInt() == 1;
    }

    public BooleanParcelable(Parcelable superState) {
        super(superState);
    }

    @Override // unnamed.SavedStateBase, android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.value ? 1 : 0);
    }
}
