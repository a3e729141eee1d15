package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** An app as a list shows it: package, name, whether enabled, its path, user, state and version. */
public final class AppEntryInfo implements Parcelable {
    public static final Parcelable.Creator<AppEntryInfo> CREATOR = (Parcelable.Creator) new ParcelCreatorFactory((byte) 22);
    public String packageName;
    public String name;
    public boolean enabled;
    public String path;
    public int userId = -1;
    public byte state;
    public int version = 1;

    public AppEntryInfo(int state) {
        this.state = (byte) state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(packageName);
        parcel.writeString(name);
        parcel.writeByte((byte) (enabled ? 1 : 0));
        parcel.writeString(path);
        parcel.writeInt(userId);
        parcel.writeByte(state);
        parcel.writeInt(version);
    }
}
