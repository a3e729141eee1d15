/*
 * A legacy package record with five fields and an unversioned Parcel layout: user id, package
 * name, name, time as a long, and hidden as a byte. It has no leading version int, so
 * CPackageLite's Parcel constructor would take its user id as the version; conversion goes through
 * the CPackageLite(CPackageLiteOld) constructor instead.
 */
package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class CPackageLiteOld implements Parcelable {
    public int userId;
    public String name;
    public String packageName;
    public long time;
    public boolean hidden;

    @Override
    public String toString() {
        return "CPackageLite{" +
                "user=" + userId +
                ",pkg=" + packageName +
                ",name=" + name +
                ",time=" + time +
                ",hidden=" + hidden +
                "'}'";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * packageName is written before name even though the fields are declared the other way round;
     * the Parcel constructor reads them in this written order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(packageName);
        dest.writeString(name);
        dest.writeLong(time);
        dest.writeByte((byte) (hidden ? 1:0));
    }

    public CPackageLiteOld() {
    }

    protected CPackageLiteOld(Parcel in) {
        userId = in.readInt();
        packageName = in.readString();
        name = in.readString();
        time = in.readLong();
        hidden = in.readByte()!=0;
    }

    public static final Creator<CPackageLiteOld> CREATOR = new Creator<CPackageLiteOld>() {
        @Override
        public CPackageLiteOld createFromParcel(Parcel source) {
            return new CPackageLiteOld(source);
        }

        @Override
        public CPackageLiteOld[] newArray(int size) {
            return new CPackageLiteOld[size];
        }
    };
}
