package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator by kind. Kind 3 builds a ProcessMemoryInfo (a running clone: user, package,
 * app name, memory, pids) in the order ProcessMemoryInfo.writeToParcel writes it.
 */
public final class RunningPluginInfoCreator implements Parcelable.Creator<ProcessMemoryInfo> {
    public final byte kind;

    public RunningPluginInfoCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public ProcessMemoryInfo createFromParcel(Parcel parcel) {
        ProcessMemoryInfo info = new ProcessMemoryInfo();
        info.userId = parcel.readInt();
        info.pkg = parcel.readString();
        info.appName = parcel.readString();
        info.memory = parcel.readLong();
        info.pids = parcel.createIntArray();
        return info;
    }

    @Override
    public ProcessMemoryInfo[] newArray(int size) {
        return new ProcessMemoryInfo[size];
    }
}
