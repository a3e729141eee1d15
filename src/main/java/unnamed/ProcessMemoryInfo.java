/*
 * A parcelable record of one app's memory use for a user and package, with its label, byte count
 * and process ids. It is written into a Parcel field by field and rebuilt through the shared
 * creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ProcessMemoryInfo implements Parcelable {
    /**
     * The byte tag 3 tells the shared creator class which record type to build.
     */
    public static final Parcelable.Creator<ProcessMemoryInfo> CREATOR = new RunningPluginInfoCreator((byte) 3);
    public int userId;
    public String pkg;
    public String appName;
    public long memory;
    public int[] pids;

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "RunningPluginInfo{" + "userId=" + userId + ", pkg='" + pkg + '\'' + ", appName='" + appName + '\'' + ", memory=" + memory + ", pids=" + Arrays.toString(pids) + '}';
    }

    /**
     * The write order is int, string, string, long, int array, and a reader must consume the
     * fields in exactly this order or every later field is misread.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(userId);
        parcel.writeString(pkg);
        parcel.writeString(appName);
        parcel.writeLong(memory);
        parcel.writeIntArray(pids);
    }
}
