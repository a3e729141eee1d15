package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A plugin's notification as the plugin names it: package, id and tag. ParcelCreatorFactory type
 * 21 reads what writeToParcel writes.
 */
public final class NotificationKey implements Parcelable {
    public static final Parcelable.Creator<NotificationKey> CREATOR = (Parcelable.Creator) new ParcelCreatorFactory((byte) 21);

    public String packageName;
    public int id;
    public String tag;

    public NotificationKey() {
    }

    public NotificationKey(String packageName, int id, String tag) {
        this.packageName = packageName;
        this.id = id;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NotificationKey)) {
            return false;
        }
        NotificationKey other = (NotificationKey) o;
        return id == other.id && TextUtils.equals(packageName, other.packageName) && TextUtils.equals(tag, other.tag);
    }

    @Override
    public int hashCode() {
        int result = packageName != null ? packageName.hashCode() : 0;
        result = 31 * result + id;
        return 31 * result + (tag != null ? tag.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(id);
        dest.writeString(tag);
    }
}
