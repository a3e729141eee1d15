/*
 * A legacy full package record that adds a set of activity names and a map of component states to
 * the five CPackageLiteOld fields, all parceled in one flat, unversioned layout.
 * CPackage(CPackageOld) copies the base fields and both collections from it into the current
 * types.
 */
package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CPackageOld extends CPackageLiteOld implements Parcelable {
    public Map componentsState = new HashMap<String, Boolean>();
    public Set activities = new HashSet<String>();

    @Override
    public String toString() {
        return "CPackage{" +
                "user=" + userId +
                ",pkg=" + packageName +
                ",name=" + name +
                ",time=" + time +
                ",hidden=" + hidden +
                ",componentsState=" + componentsState +
                ",activities=" + activities +
                "'}'";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base fields itself rather than calling super.writeToParcel, in the same sequence
     * CPackageLiteOld uses, then both collections in the same form CPackage uses.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(packageName);
        dest.writeString(name);
        dest.writeLong(time);
        dest.writeByte((byte) (hidden ? 1:0));
        if(activities != null) {
            dest.writeInt(activities.size());
            for (String s : (Set<String>) activities) {
                dest.writeString(s);
            }
        } else {
            dest.writeInt(0);
        }

        dest.writeInt(componentsState.size());
        for (Map.Entry entry : (Set<Map.Entry>) componentsState.entrySet()) {
            dest.writeString((String) entry.getKey());
            dest.writeByte((byte) ((Boolean)entry.getValue()?1:0));
        }
    }

    /**
     * Reads the base fields directly instead of through super(in), with the no-arg CPackageLiteOld
     * constructor running implicitly. activities is replaced by a fresh set, and componentsState
     * is cleared and refilled, so for a repeated key the last value read wins.
     */
    public CPackageOld(Parcel in) {
        userId = in.readInt();
        packageName = in.readString();
        name = in.readString();
        time = in.readLong();
        hidden = in.readByte()!=0;

        int count = in.readInt();
        activities = new HashSet<String>();
        for(int i = 0; i < count; ++i) {
            activities.add(in.readString());
        }

        count = in.readInt();
        componentsState.clear();
        for(int i = 0; i < count; ++i) {
            componentsState.put(in.readString(), in.readByte()!=0);
        }
    }

    public static final Creator<CPackageOld> CREATOR = new Creator<CPackageOld>() {
        @Override
        public CPackageOld createFromParcel(Parcel source) {
            return new CPackageOld(source);
        }

        @Override
        public CPackageOld[] newArray(int size) {
            return new CPackageOld[size];
        }
    };
}
