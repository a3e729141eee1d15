/*
 * Holds a notification's package, id and tag as a value that can be parcelled and compared.
 * writeToParcel and the Parcel constructor use the same field order: pkg, id, tag. equals compares
 * all three fields and treats two null strings as equal.
 */
package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A notification as the plugin posted it: package, id and tag. Key of the host's notification map.
 */
public class OriNotification implements Parcelable {

    public String pkg;
    public int id;
    public String tag;

    public OriNotification(String pkg, int id, String tag) {
        this.pkg = pkg;
        this.id = id;
        this.tag = tag;
    }

    protected OriNotification(Parcel in) {
        pkg = in.readString();
        id = in.readInt();
        tag = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OriNotification)) {
            return false;
        }
        OriNotification other = (OriNotification) o;
        return id == other.id && TextUtils.equals(pkg, other.pkg) && TextUtils.equals(tag, other.tag);
    }

    @Override
    public int hashCode() {
        // Leaves the tag out, which stays consistent with equals because equal objects share pkg
        // and id. Example: ("a", 1, "x") and ("a", 1, "y") share a hash but are different keys.
        return (pkg == null ? 0 : pkg.hashCode()) * 31 + id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkg);
        dest.writeInt(id);
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OriNotification> CREATOR = new Creator<OriNotification>() {
        @Override
        public OriNotification createFromParcel(Parcel source) {
            return new OriNotification(source);
        }

        @Override
        public OriNotification[] newArray(int size) {
            return new OriNotification[size];
        }
    };
}
