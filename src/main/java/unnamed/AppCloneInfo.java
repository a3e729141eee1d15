package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app chosen to be cloned, passed between the pick, create and main screens ("apkInfo"):
 * its package, the names it is shown under, an optional APK file and icon, how many clones to
 * make, and the clone's options.
 */
public final class AppCloneInfo implements Parcelable {
    public String packageName;
    /** The installed app's label, the name typed for the clone, and the clone's name. */
    public String label;
    public String name;
    public String appName;
    public String apkPath;
    public String iconPath;
    public String target;
    public boolean independent;
    public boolean isCustom;
    public byte type = -1;
    public byte flags;
    public int count = 1;
    public int userId = -1;

    public AppCloneInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(label);
        dest.writeString(name);
        dest.writeString(appName);
        dest.writeString(apkPath);
        dest.writeString(iconPath);
        dest.writeString(target);
        dest.writeInt(independent ? 1 : 0);
        dest.writeInt(isCustom ? 1 : 0);
        dest.writeByte(type);
        dest.writeByte(this.flags);
        dest.writeInt(count);
        dest.writeInt(userId);
    }

    public static final Creator<AppCloneInfo> CREATOR = new Creator<AppCloneInfo>() {
        @Override
        public AppCloneInfo createFromParcel(Parcel in) {
            AppCloneInfo info = new AppCloneInfo();
            info.packageName = in.readString();
            info.label = in.readString();
            info.name = in.readString();
            info.appName = in.readString();
            info.apkPath = in.readString();
            info.iconPath = in.readString();
            info.target = in.readString();
            info.independent = in.readInt() != 0;
            info.isCustom = in.readInt() != 0;
            info.type = in.readByte();
            info.flags = in.readByte();
            info.count = in.readInt();
            info.userId = in.readInt();
            return info;
        }

        @Override
        public AppCloneInfo[] newArray(int size) {
            return new AppCloneInfo[size];
        }
    };
}
