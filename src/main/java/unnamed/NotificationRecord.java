package unnamed;

import android.app.Notification;
import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The id and tag a plugin's notification is shown under on the host (ChaosNotificationManager
 * hands out ids so plugins do not collide). Inside a plugin the same record also carries a
 * foreground-service notification to its handler: the service component, the notification, and
 * whether it is visible or silent.
 */
public final class NotificationRecord implements Parcelable {
    public int id;
    public String tag;
    public ComponentName component;
    public Notification notification;
    public boolean visible;
    public boolean silent;

    public NotificationRecord() {
    }

    public NotificationRecord(Parcel in) {
        id = in.readInt();
        tag = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(tag);
    }

    public static final Parcelable.Creator<NotificationRecord> CREATOR = new Parcelable.Creator<NotificationRecord>() {
        @Override
        public NotificationRecord createFromParcel(Parcel in) {
            return new NotificationRecord(in);
        }

        @Override
        public NotificationRecord[] newArray(int size) {
            return new NotificationRecord[size];
        }
    };
}
