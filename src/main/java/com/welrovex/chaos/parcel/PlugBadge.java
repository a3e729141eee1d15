package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Badge count of one clone: the user it runs as, its package name and the number shown on its icon.
 */
public class PlugBadge implements Parcelable {

    public int userId;
    public String packageName;
    public int count;

    public PlugBadge(int userId, String packageName, int count) {
        this.userId = userId;
        this.packageName = packageName;
        this.count = count;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected PlugBadge(Parcel in) {
        userId = in.readInt();
        packageName = in.readString();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(packageName);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "PlugBadge{userId=" + userId + ", packageName='" + packageName + "', count=" + count + '}';
    }

    public static final Creator<PlugBadge> CREATOR = new Creator<PlugBadge>() {
        @Override
        public PlugBadge createFromParcel(Parcel source) {
            return new PlugBadge(source);
        }

        @Override
        public PlugBadge[] newArray(int size) {
            return new PlugBadge[size];
        }
    };
}
