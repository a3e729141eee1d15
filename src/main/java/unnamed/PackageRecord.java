package unnamed;

import java.util.HashSet;

import android.os.Parcel;
import android.os.Parcelable;

/** The components a clone's package disables in its manifest, for one versionCode (unabled.ini). */
public final class PackageRecord implements Parcelable {
    public static final Parcelable.Creator<PackageRecord> CREATOR = (Parcelable.Creator) new ParcelCreatorFactory((byte) 1);
    public String packageName;
    public int versionCode;
    public HashSet disabledComponents = new HashSet();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(packageName);
        parcel.writeInt(versionCode);
        parcel.writeInt(disabledComponents.size());
        for (Object name : disabledComponents) {
            parcel.writeString((String) name);
        }
    }
}
