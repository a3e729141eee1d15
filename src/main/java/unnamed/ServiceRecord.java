package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A service of a clone as the engine records it: package, class, user, process, the action it was bound with, and whether it is bound. */
public final class ServiceRecord implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreatorImpl((byte) 9);
    public String packageName;
    public String className;
    public int userId;
    public String processName;
    public String action;
    public boolean bound;

    public ServiceRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(className);
        dest.writeInt(userId);
        dest.writeString(processName);
        dest.writeString(action);
        dest.writeByte((byte) (bound ? 1 : 0));
    }
}
