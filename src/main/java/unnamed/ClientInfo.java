package unnamed;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A static receiver of a plugin: its process (packageName holds the receiver's process name, the
 * first field of the parcel), its component and its intent filters. ParcelCreatorImpl type 23
 * reads what writeToParcel writes.
 */
public final class ClientInfo implements Parcelable {
    public static final Parcelable.Creator<ClientInfo> CREATOR = (Parcelable.Creator) new ParcelCreatorImpl((byte) 23);

    public String packageName;
    public ComponentName component;
    public IntentFilter[] filters;

    public ClientInfo() {
    }

    public ClientInfo(ActivityInfo info, IntentFilter[] filters) {
        this.packageName = info.processName;
        this.component = new ComponentName(info.packageName, info.name);
        this.filters = filters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeParcelable(component, flags);
        dest.writeTypedArray(filters, flags);
    }
}
