/*
 * Holds one posted notification with its source package, id and tag, and carries it across
 * processes as a Parcelable. The constructor derives a key from package, id and tag and stamps the
 * creation time. The parcel path writes and reads six fields in a fixed order. The Context is
 * never written, so an instance rebuilt from a parcel has no Context.
 */
package com.welrovex.chaos.host.notification;

import android.app.Notification;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Parcel;
import android.os.Parcelable;

public class CNotification implements Parcelable {

    /**
     * A ContextWrapper built with no base context, so calls that reach the base find null until a
     * base is attached.
     */
    public static class PluginContextWrapper extends ContextWrapper {

        protected PluginContextWrapper() {
            super(null);
        }
    }

    private String packageName;
    private String tag;
    private int notificationId;
    private Notification notification;
    private long createdTime = 0;
    private Context context;
    private String key;

    public CNotification(Context context, String packageName, int notificationId, String tag, Notification notification) {
        this.packageName = packageName;
        this.notificationId = notificationId;
        this.tag = tag;
        this.notification = notification;
        this.context = context;
        this.key = buildKey();
        createdTime = System.currentTimeMillis();
    }

    /**
     * Joins the three identity fields with '|'. For example, package "a.b", id 7 and tag null give
     * "a.b|7|null", so a null tag still yields a key.
     */
    private String buildKey() {
        return String.format("%s|%d|%s", packageName, notificationId, tag);
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getKey() {
        return key;
    }

    public Notification getNotification() {
        return notification;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Reads the flag from the wrapped Notification, so it needs a non-null notification.
     */
    public boolean isAutoCancel() {
        return (notification.flags & Notification.FLAG_AUTO_CANCEL) != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(notificationId);
        dest.writeString(tag);
        dest.writeParcelable(notification, flags);
        dest.writeString(key);
        dest.writeLong(createdTime);
    }

    protected CNotification(Parcel in) {
        packageName = in.readString();
        notificationId = in.readInt();
        tag = in.readString();
        notification = in.readParcelable(Notification.class.getClassLoader());
        key = in.readString();
        createdTime = in.readLong();
    }

    public static final Creator<CNotification> CREATOR = new Creator<CNotification>() {
        @Override
        public CNotification createFromParcel(Parcel source) {
            return new CNotification(source);
        }

        @Override
        public CNotification[] newArray(int size) {
            return new CNotification[size];
        }
    };
}
