package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A package of a virtual user. The activity manager maps the target of an activity start to the
 * caller that started it, so value holds the package name for the caller's side of that map.
 */
public final class PackageKey implements Parcelable {
    public final int userId;
    public final String packageName;
    public final String value;

    public PackageKey(int userId, String packageName) {
        this.userId = userId;
        this.packageName = packageName;
        this.value = packageName;
    }

    public PackageKey(Parcel in) {
        this(in.readInt(), in.readString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PackageKey)) {
            return false;
        }
        PackageKey other = (PackageKey) o;
        return userId == other.userId && TextUtils.equals(packageName, other.packageName);
    }

    @Override
    public int hashCode() {
        return 31 * userId + (packageName != null ? packageName.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(packageName);
    }

    public static final Parcelable.Creator<PackageKey> CREATOR = new Parcelable.Creator<PackageKey>() {
        @Override
        public PackageKey createFromParcel(Parcel in) {
            return new PackageKey(in);
        }

        @Override
        public PackageKey[] newArray(int size) {
            return new PackageKey[size];
        }
    };
}
