package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** What a clone's process applies at start: enabled (the clone has its own device config), gmsReady and flagD (the host's Google services settings). */
public final class PluginDeviceInfo implements Parcelable {
    public static final Parcelable.Creator<PluginDeviceInfo> CREATOR = (Parcelable.Creator) new ParcelCreatorFactory((byte) 28);
    public boolean enabled;
    public boolean gmsReady;
    public boolean flagD;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (enabled ? 1 : 0));
        parcel.writeByte((byte) (gmsReady ? 1 : 0));
        parcel.writeByte((byte) (flagD ? 1 : 0));
    }
}
