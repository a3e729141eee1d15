package unnamed;

import android.content.pm.IPackageInstallObserver;
import android.content.pm.IPackageInstallObserver2;
import android.os.Parcel;
import android.os.Parcelable;

/** A request to install an APK into the engine: path, the caller's observers, installer, flags and package. */
public final class InstallRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreatorImpl((byte) 15);
    public String path;
    public IPackageInstallObserver observer;
    public IPackageInstallObserver2 observer2;
    public String installerPackage;
    public int flags;
    public String packageName;

    public InstallRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        if (observer != null) {
            dest.writeInt(1);
            dest.writeStrongBinder(observer.asBinder());
        } else {
            dest.writeInt(0);
        }
        if (observer2 != null) {
            dest.writeInt(1);
            dest.writeStrongBinder(observer2.asBinder());
        } else {
            dest.writeInt(0);
        }
        dest.writeString(installerPackage);
        dest.writeInt(flags);
        dest.writeString(packageName);
    }
}
