/*
 * Carries a package name, a count and a class name across a Parcel. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order (string, int, string), because Parcel
 * reads are positional, so adding a field means changing both in step.
 */
package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class BadgerInfo implements Parcelable {

    public String packageName;
    public int count;
    public String className;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(count);
        dest.writeString(className);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected BadgerInfo(Parcel in) {
        packageName = in.readString();
        count = in.readInt();
        className = in.readString();
    }

    public static final Creator<BadgerInfo> CREATOR = new Creator<BadgerInfo>() {
        @Override
        public BadgerInfo createFromParcel(Parcel source) {
            return new BadgerInfo(source);
        }

        @Override
        public BadgerInfo[] newArray(int size) {
            return new BadgerInfo[size];
        }
    };
}
