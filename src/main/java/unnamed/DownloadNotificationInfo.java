package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The notification settings a clone gave a system download: who asked, and the class, package and extras to notify. */
public final class DownloadNotificationInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreatorImpl((byte) 12);
    public String callerPackage;
    public String notificationClass;
    public String notificationPackage;
    public String notificationExtras;

    public DownloadNotificationInfo() {
    }

    public DownloadNotificationInfo(Parcel in) {
        callerPackage = in.readString();
        notificationClass = in.readString();
        notificationPackage = in.readString();
        notificationExtras = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callerPackage);
        dest.writeString(notificationClass);
        dest.writeString(notificationPackage);
        dest.writeString(notificationExtras);
    }
}
