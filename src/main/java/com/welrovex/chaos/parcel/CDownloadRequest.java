package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A download a clone handed to the system DownloadManager: its id there, the clone user and the
 * component to tell when it completes (DownloadManager's notification package and class), with the
 * extras string the completion broadcast carries.
 */
public class CDownloadRequest implements Parcelable {

    public long downloadId;
    public int userId;
    public String packageName;
    public String className;
    public String notificationExtras;

    public CDownloadRequest() {
    }

    public CDownloadRequest(long downloadId, int userId, String packageName, String className, String notificationExtras) {
        this.downloadId = downloadId;
        this.userId = userId;
        this.packageName = packageName;
        this.className = className;
        this.notificationExtras = notificationExtras;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    public CDownloadRequest(Parcel in) {
        downloadId = in.readLong();
        userId = in.readInt();
        packageName = in.readString();
        className = in.readString();
        notificationExtras = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(downloadId);
        dest.writeInt(userId);
        dest.writeString(packageName);
        dest.writeString(className);
        dest.writeString(notificationExtras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CDownloadRequest> CREATOR = new Creator<CDownloadRequest>() {
        @Override
        public CDownloadRequest createFromParcel(Parcel source) {
            return new CDownloadRequest(source);
        }

        @Override
        public CDownloadRequest[] newArray(int size) {
            return new CDownloadRequest[size];
        }
    };
}
