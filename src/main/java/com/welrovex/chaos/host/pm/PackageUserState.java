/*
 * Carries three per-user package flags through a Parcel, one byte each, always written and read in
 * the order installed, stopped, hidden.
 */
package com.welrovex.chaos.host.pm;

import android.os.Parcel;
import android.os.Parcelable;

public class PackageUserState implements Parcelable {
    public boolean installed;
    public boolean stopped;
    public boolean hidden;

    /**
     * Instances come only from a Parcel, and the read order must match writeToParcel or the flags
     * swap; any nonzero byte reads as true.
     */
    protected PackageUserState(Parcel in) {
        installed = in.readByte() != 0;
        stopped = in.readByte() != 0;
        hidden = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (installed ? 1 : 0));
        dest.writeByte((byte) (stopped ? 1 : 0));
        dest.writeByte((byte) (hidden ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PackageUserState> CREATOR = new Creator<PackageUserState>() {
        @Override
        public PackageUserState createFromParcel(Parcel in) {
            return new PackageUserState(in);
        }

        @Override
        public PackageUserState[] newArray(int size) {
            return new PackageUserState[size];
        }
    };
}
