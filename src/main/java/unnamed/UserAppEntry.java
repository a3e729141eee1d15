package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** An app installed for a clone user: package, label, install time and whether it is enabled. */
public final class UserAppEntry implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreatorImpl((byte) 18);
    public int userId;
    public String packageName;
    public String name;
    public long time;
    public boolean enabled;

    public UserAppEntry() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(packageName);
        dest.writeString(name);
        dest.writeLong(time);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
