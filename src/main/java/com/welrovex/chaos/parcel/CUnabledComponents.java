/*
 * Records a package name, a version code and a set of component name strings, and moves them
 * through a Parcel. The set is written as a count followed by each string, and the Parcel
 * constructor reads that count and rebuilds a fresh HashSet. A null set is written as a count of
 * zero, so it comes back as an empty set.
 */
package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public class CUnabledComponents implements Parcelable{
    public String packageName;
    public int versionCode;

    /**
     * A raw Set; writeToParcel casts each element to String, so a non-String element makes writing
     * fail with a ClassCastException.
     */
    public Set components = new HashSet();

    @Override
    public String toString() {
        return "CUnabledComponents{" +
                "packageName='" + packageName + '\'' +
                ", versionCode=" + versionCode +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(packageName);
        parcel.writeInt(versionCode);
        // A null set writes a count of 0, which the reader turns into an empty HashSet rather than
        // null.
        if (components != null) {
            parcel.writeInt(components.size());
            for (Object name : components) {
                parcel.writeString( (String) name);
            }
        } else {
            parcel.writeInt(0);
        }
    }

    protected CUnabledComponents(Parcel in) {
        packageName = in.readString();
        versionCode = in.readInt();

        int compentNameSize = in.readInt();
        // Because the set is a HashSet, any repeated strings in the parcel collapse to one entry,
        // and the iteration order after the trip may differ from the sender's.
        components = new HashSet();
        for (int index = 0; index < compentNameSize; index++) {
            components.add(in.readString());
        }
    }

    public CUnabledComponents(){

    }

    public static final Creator<CUnabledComponents> CREATOR = new Creator<CUnabledComponents>() {
        @Override
        public CUnabledComponents createFromParcel(Parcel in) {
            return new CUnabledComponents(in);
        }

        @Override
        public CUnabledComponents[] newArray(int size) {
            return new CUnabledComponents[size];
        }
    };
}
