package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A (user, package) pair. The activity manager maps the bridged-to app's pair to the pair of the
 * app that opened it; readers call the caller's side hostUserId/hostPackage, which hold the same values.
 */
public class CBridge implements Parcelable {
    public int userId;
    public String packageName;
    public int hostUserId;
    public String hostPackage;

    public CBridge(int userId, String packageName) {
        this.userId = this.hostUserId = userId;
        this.packageName = this.hostPackage = packageName;
    }

    protected CBridge(Parcel in) {
        this(in.readInt(), in.readString());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CBridge)) return false;
        CBridge b = (CBridge) o;
        return userId == b.userId && Objects.equals(packageName, b.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, packageName);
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

    public static final Creator<CBridge> CREATOR = new Creator<CBridge>() {
        @Override
        public CBridge createFromParcel(Parcel in) {
            return new CBridge(in);
        }

        @Override
        public CBridge[] newArray(int size) {
            return new CBridge[size];
        }
    };
}
