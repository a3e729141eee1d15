/*
 * Holds one package entry per user, with display and behaviour flags, and sends it across
 * processes. writeToParcel always writes format version 6, and the Parcel constructor also reads
 * versions 1 to 5, leaving the fields those versions lack at their defaults. The label, restricted
 * and excludeFromRecents fields stay outside the parcel. They survive only through the copy
 * constructor, and a parcelled copy comes back with label null and both flags false.
 */
package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrovex.chaos.plugin.hook.thridparty.GmsSupport;

public class CPackageLite implements Parcelable {
    public int userId;
    public String name;
    public String packageName;
    public long time;
    public boolean hidden;
    public boolean independent;
    public boolean cWeb;
    /**
     * Written and read as a raw byte; versions below 4 read it as 0.
     */
    public byte byteState = 0;
    public boolean realPath = false;
    public boolean pinned = false;
    // Host-side options, not written to the parcel: the label shown for the clone (the name when
    // unset), whether its notifications fall under the restriction, whether its tasks stay out of
    // the recents list.
    public String label;
    public boolean restricted = false;
    public boolean excludeFromRecents = false;

    /**
     * The label starts as the name. realPath is kept only when GmsSupport.hasPackageLabel(pkg) is
     * false; otherwise it stays false whatever is passed.
     */
    public CPackageLite(int user, String pkg, String name, long time, boolean hidden, boolean isIndepend, boolean isCWeb, byte privateMode, boolean isRealPath, boolean pinned) {
        this.userId = user;
        this.packageName = pkg;
        this.name = name;
        this.label = name;
        this.time = time;
        this.hidden = hidden;
        this.independent =  isIndepend;
        this.cWeb = isCWeb;
        this.byteState = privateMode;
        if (!GmsSupport.hasPackageLabel(pkg)) {
            this.realPath = isRealPath;
        }
        this.pinned = pinned;
    }

    @Override
    public String toString() {
        return "CPluginLite{" +
                "user=" + userId +
                ",pkg=" + packageName +
                ",name=" + name +
                ",time=" + time +
                ",hidden=" + hidden +
                ",isIndepend=" + independent +
                ",isCWeb=" + cWeb +
                ",isRealPath=" + realPath +
                "'}'";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // format version, read back by the Parcel constructor
        dest.writeInt(6);
        dest.writeInt(userId);
        dest.writeString(packageName);
        dest.writeString(name);
        // Milliseconds are cut to whole seconds in an int, e.g. time 1234567 writes 1234 and reads
        // back as 1234000, so the sub-second part is lost.
        dest.writeInt((int)(time/1000));
        dest.writeByte((byte) (hidden ? 1:0));
        dest.writeByte((byte) (independent ? 1:0));
        dest.writeByte((byte) (cWeb ? 1:0));
        dest.writeByte(byteState);
        dest.writeByte((byte) (realPath ? 1:0));
        dest.writeByte((byte) (pinned ? 1:0));
    }

    /**
     * Copies only userId, name, packageName, time and hidden; all other fields keep their
     * defaults, label included (null). A null src yields an all-default entry.
     */
    public CPackageLite(CPackageLiteOld src) {
        if(src != null) {
            userId = src.userId;
            name = src.name;
            packageName = src.packageName;
            time = src.time;
            hidden = src.hidden;
        }
    }

    /**
     * Copies every field, host-side options included; a null src leaves all defaults.
     */
    public CPackageLite(CPackageLite src) {
        if(src != null) {
            userId = src.userId;
            packageName = src.packageName;
            name = src.name;
            time = src.time;
            hidden = src.hidden;
            independent = src.independent;
            cWeb = src.cWeb;
            byteState = src.byteState;
            realPath = src.realPath;
            pinned = src.pinned;
            label = src.label;
            restricted = src.restricted;
            excludeFromRecents = src.excludeFromRecents;
        }
    }

    /**
     * The version read first decides which fields are present; each later field is read only when
     * the writer's version had it.
     */
    protected CPackageLite(Parcel in) {
        int version = in.readInt();

        userId = in.readInt();
        packageName = in.readString();
        name = in.readString();

        // Versions 3 and up store seconds as an int; older ones store the full millisecond long.
        if(version >= 3) {
            time = in.readInt() * 1000L;
        }else{
            time = in.readLong();
        }

        hidden = in.readByte()!=0;
        independent = in.readByte()!=0;

        if(version >= 2) {
            cWeb = in.readByte()!=0;
        }

        if (version >= 4) {
            byteState = in.readByte();
        }

        if (version >= 5) {
            realPath = in.readByte()!=0;
        }

        if (version >= 6) {
            pinned = in.readByte()!=0;
        }
    }

    public static final Creator<CPackageLite> CREATOR = new Creator<CPackageLite>() {
        @Override
        public CPackageLite createFromParcel(Parcel source) {
            return new CPackageLite(source);
        }

        @Override
        public CPackageLite[] newArray(int size) {
            return new CPackageLite[size];
        }
    };
}
