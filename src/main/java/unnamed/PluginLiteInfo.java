/*
 * A Parcelable record of a package entry for a user, using a versioned parcel layout.
 * writeToParcel always writes format version 8 first, followed by userId, pkg and then the
 * remaining fields. The Parcel constructor reads the version and passes it to readFields, which
 * skips fields that older writers did not include. CREATOR builds instances through a shared
 * ParcelableCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class PluginLiteInfo implements Parcelable {
    public int userId;

    public String pkg;

    public String name;
    public long time;
    /**
     * When an older parcel lacks them, extraFlag, state, realPath, locked and flags keep their
     * initial values of false or 0.
     */
    public byte state = 0;
    public boolean hidden;
    public boolean independent;
    public boolean extraFlag;
    public boolean realPath = false;
    public boolean locked = false;
    public byte flags = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The version written here must be at least as high as the newest check in readFields;
        // adding a field means raising this number and adding a matching guarded read.
        dest.writeInt(8);
        dest.writeInt(userId);
        dest.writeString(pkg);
        writeFields(dest);
    }

    public static final Creator<PluginLiteInfo> CREATOR = new ParcelableCreator((byte) 16);

    public PluginLiteInfo(Parcel in) {
        int pVer = in.readInt();
        userId = in.readInt();
        pkg = in.readString();
        readFields(pVer, in);
    }

    public PluginLiteInfo() {}

    // Fields added in later parcel versions are only read when the writer's version has them.
    public final void readFields(int pVer, Parcel in) {
        name = in.readString();
        if (pVer >= 8) {
            time = in.readLong();
        } else {
            if (pVer >= 3) {
                // Versions 3 to 7 stored time as an int scaled down by 1000; multiplying by 1000L
                // uses long arithmetic, so 90 becomes 90000L without int overflow.
                time = in.readInt() * 1000L;
            } else {
                time = in.readLong();
            }
        }
        hidden = in.readByte() != 0;
        independent = in.readByte() != 0;
        if (pVer >= 2) {
            extraFlag = in.readByte() != 0;
        }
        if (pVer >= 4) {
            state = in.readByte();
        }
        if (pVer >= 5) {
            realPath = in.readByte() != 0;
        }
        if (pVer >= 6) {
            locked = in.readByte() != 0;
        }
        if (pVer >= 7) {
            flags = in.readByte();
        }
    }

    /**
     * Always writes every field in the version 8 layout, in the same order that readFields reads
     * them.
     */
    public final void writeFields(Parcel dest) {
        dest.writeString(name);
        dest.writeLong(time);
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeByte((byte) (independent ? 1 : 0));
        dest.writeByte((byte) (extraFlag ? 1 : 0));
        dest.writeByte(state);
        dest.writeByte((byte) (realPath ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeByte(flags);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CPluginLite{");
        sb.append("user=").append(userId);
        sb.append(",pkg=").append(pkg);
        sb.append(",name=").append(name);
        sb.append(",time=").append(time);
        sb.append(",hidden=").append(hidden);
        sb.append(",isIndepend=").append(independent);
        sb.append("").append(extraFlag);
        sb.append(",isRealPath=").append(realPath);
        sb.append(",flags=").append(flags);
        sb.append("'}'");
        return sb.toString();
    }
}
