/*
 * Parcelable record of an app entry (title, package name, icon path, timestamp, version code, user
 * id) that can be passed between processes; BridgeAppComparator orders these records by timestamp.
 */
package com.welrovex.chaos.plugin.bridge;

import android.os.Parcel;
import android.os.Parcelable;

public class BridgeApp implements Parcelable {

    String title;
    String packageName;
    String iconPath;
    long timestamp;
    int versionCode;
    int userId;

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing the order on one
     * side alone garbles every field from that point on.
     */
    protected BridgeApp(Parcel in) {
        title = in.readString();
        packageName = in.readString();
        iconPath = in.readString();
        timestamp = in.readLong();
        versionCode = in.readInt();
        userId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(packageName);
        dest.writeString(iconPath);
        dest.writeLong(timestamp);
        dest.writeInt(versionCode);
        dest.writeInt(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BridgeApp> CREATOR = new Creator<BridgeApp>() {
        @Override
        public BridgeApp createFromParcel(Parcel in) {
            return new BridgeApp(in);
        }

        @Override
        public BridgeApp[] newArray(int size) {
            return new BridgeApp[size];
        }
    };
}
