package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A package the engine has installed for its clones (one per package, shared by the users that
 * clone it): label, version and the ABI it runs with. Saved in plugs.ini before the plugin records.
 */
public final class InstalledPackage implements Parcelable {
    public static final Parcelable.Creator<InstalledPackage> CREATOR = new Parcelable.Creator<InstalledPackage>() {
        @Override
        public InstalledPackage createFromParcel(Parcel parcel) {
            return new InstalledPackage(parcel);
        }

        @Override
        public InstalledPackage[] newArray(int size) {
            return new InstalledPackage[size];
        }
    };

    public final String packageName;
    public final String label;
    public final int versionCode;
    public final String versionName;
    /** The primary ABI, null when the package has no native code. */
    public final String abi;
    public final boolean is64Bit;

    public InstalledPackage(String packageName, String label, int versionCode, String versionName, String abi, boolean is64Bit) {
        this.packageName = packageName;
        this.label = label;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.abi = abi;
        this.is64Bit = is64Bit;
    }

    public InstalledPackage(Parcel parcel) {
        this.packageName = parcel.readString();
        this.label = parcel.readString();
        this.versionCode = parcel.readInt();
        this.versionName = parcel.readString();
        this.abi = parcel.readString();
        this.is64Bit = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(packageName);
        parcel.writeString(label);
        parcel.writeInt(versionCode);
        parcel.writeString(versionName);
        parcel.writeString(abi);
        parcel.writeByte((byte) (is64Bit ? 1 : 0));
    }
}
