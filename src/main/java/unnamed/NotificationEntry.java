package unnamed;

import android.app.Notification;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A posted notification kept by the host (DatabaseHelper kind 0): package, host id and tag, the
 * notification, its key "package|id|tag" and the post time. ParcelCreatorImpl type 13 reads what
 * writeToParcel writes.
 */
public final class NotificationEntry implements Parcelable {
    public static final Parcelable.Creator<NotificationEntry> CREATOR = (Parcelable.Creator) new ParcelCreatorImpl((byte) 13);

    public String packageName;
    public int id;
    public String tag;
    public Notification notification;
    public String key;
    public long postTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(id);
        dest.writeString(tag);
        dest.writeParcelable(notification, flags);
        dest.writeString(key);
        dest.writeLong(postTime);
    }
}
