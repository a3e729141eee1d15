package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The launcher badge of one clone: virtual user, package and count (the service caps it at 99).
 * ParcelCreatorFactory type 26 reads what writeToParcel writes.
 */
public final class BadgeTarget implements Parcelable {
    public static final Parcelable.Creator<BadgeTarget> CREATOR = (Parcelable.Creator) new ParcelCreatorFactory((byte) 26);

    public int userId;
    public String packageName;
    public int badgeCount;

    public BadgeTarget() {
    }

    public BadgeTarget(int userId, String packageName, int badgeCount) {
        this.userId = userId;
        this.packageName = packageName;
        this.badgeCount = badgeCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(packageName);
        dest.writeInt(badgeCount);
    }
}
