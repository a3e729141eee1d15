/*
 * Extends CPackageLite with a set of activity names and a map of per-component boolean states, and
 * serializes them after the base record. The Parcel layout is the base class's versioned block,
 * then an activity count and names, then a component count and key/byte pairs. A second
 * constructor upgrades a legacy CPackageOld by copying its base fields and both collections.
 */
package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CPackage extends CPackageLite implements Parcelable {
    /**
     * Raw type; writeToParcel casts keys to String and values to Boolean, so entries must have
     * those types.
     */
    public Map componentsState = new HashMap<String, Boolean>();
    public Set activities = new HashSet<String>();
    public boolean enabled = false;

    public CPackage(int user, String pkg, String name, long time, boolean hidden, boolean isIndepend, boolean isCWeb, byte privateMode, boolean isRealPath, boolean pinned) {
        super(user, pkg, name, time, hidden, isIndepend, isCWeb, privateMode, isRealPath, pinned);
    }

    @Override
    public String toString() {
        return "CPlugin{" +
                "user=" + userId +
                ",pkg=" + packageName +
                ",name=" + name +
                ",time=" + time +
                ",hidden=" + hidden +
                ",isIndepend=" + independent +
                ",isCWeb=" + cWeb +
                ",isRealPath=" + realPath +
                ",componentsState=" + componentsState +
                ",activities=" + activities +
                "'}'";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // A null set is written as count 0, so it reads back as an empty set rather than null.
        if(activities != null) {
            dest.writeInt(activities.size());
            for (String s : (Set<String>) activities) {
                dest.writeString(s);
            }
        } else {
            dest.writeInt(0);
        }

        // Each entry becomes its string key followed by one byte, 1 for true and 0 for false.
        dest.writeInt(componentsState.size());
        for (Map.Entry entry : (Set<Map.Entry>) componentsState.entrySet()) {
            dest.writeString((String) entry.getKey());
            dest.writeByte((byte) ((Boolean)entry.getValue()?1:0));
        }
    }

    /**
     * With a null src, the base fields keep their defaults and both collections keep their empty
     * initial values; the base copy brings over only the five legacy fields.
     */
    public CPackage(CPackageOld src) {
        super(src);

        if(src != null) {
            componentsState = new HashMap<String, Boolean>(src.componentsState);
            activities = new HashSet<String>(src.activities);
        }
    }

    /**
     * super(in) must consume the versioned base block first; the two counts are then read in the
     * order writeToParcel wrote them.
     */
    protected CPackage(Parcel in) {
        super(in);

        int count = in.readInt();
        activities = new HashSet<String>();
        // Duplicate names collapse in the set.
        for(int i = 0; i < count; ++i) {
            activities.add(in.readString());
        }

        count = in.readInt();
        componentsState.clear();
        for(int i = 0; i < count; ++i) {
            // For a repeated key, the last value read wins.
            componentsState.put(in.readString(), in.readByte()!=0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CPackage> CREATOR = new Creator<CPackage>() {
        @Override
        public CPackage createFromParcel(Parcel source) {
            return new CPackage(source);
        }

        @Override
        public CPackage[] newArray(int size) {
            return new CPackage[size];
        }
    };
}
