/*
 * Holds one app entry for an indexable list, with its user, package, name, install time, flags and
 * a web type. An entry is built from an OutsideApp through fromOutsideApp or from a CPackageLite
 * through a constructor. It travels between components as a Parcelable whose write order and read
 * order must stay identical.
 */
package com.daldato.cloneapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrovex.chaos.parcel.CPackageLite;

import me.yokeyword.indexablerv.IndexableEntity;

public class CPlugApp implements IndexableEntity, Parcelable {
    public int userId;
    public int sortOrder;
    public String packageName;
    public String appName;
    public int badge; //角标
    public long installTime;
    public int status;
    public int isMuti;              // 是否是多开
    public boolean isIndepend;      // 是否是独立应用
    public boolean isCWeb;          // 是否是虚拟网页应用
    public byte webType;
    public boolean selected; //状态是否被选中

    /**
     * Marks the entry with userId -1, status 1 and the current time as install time. Any type
     * other than -1 sets isCWeb and stores the type narrowed to a byte; for example, type 3 gives
     * webType 3, while type 300 wraps to 44. For type -1, webType keeps its default of 0.
     */
    public static CPlugApp fromOutsideApp(OutsideApp apkInfo) {
        CPlugApp cl = new CPlugApp();

        cl.userId = -1;
        cl.status = 1;
        cl.installTime = System.currentTimeMillis();
        cl.packageName = apkInfo.getPkgName();
        cl.appName = apkInfo.getAppName();
        cl.isIndepend = apkInfo.isIndepend();
        cl.isCWeb = apkInfo.getType() != -1;
        if(cl.isCWeb) {
            cl.webType = (byte)apkInfo.getType();
        }
        return cl;
    }

    public CPlugApp() {
    }

    /**
     * Copies the user, package, name, time, independence and web fields; status, badge, isMuti,
     * selected and sortOrder keep their defaults of 0 or false.
     */
    public CPlugApp(CPackageLite cpkg) {
        this.userId = cpkg.userId;
        this.packageName  = cpkg.packageName;
        this.appName  = cpkg.name;
        this.installTime = cpkg.time;

        this.isIndepend = cpkg.independent;
        //virtual web app
        this.isCWeb = cpkg.cWeb;
        this.webType = cpkg.byteState;
    }

    /**
     * Supplies appName as the entity's text for the indexable list; a and b below ignore their
     * arguments.
     */
    @Override
    public String c() {
        return appName;
    }

    @Override
    public void a(String indexBar) {

    }

    @Override
    public void b(String target) {
    }

    @Override
    public String toString() {
        return "CPlug{" +
                "userId=" + userId +
                ", packageName='" + packageName + '\'' +
                ", badge='" + badge + '\'' +
                ", appName='" + appName + '\'' +
                ", installTime=" + installTime +
                ", status=" + status +
                ", isMuti=" + isMuti +
                ", isIndepend=" + isIndepend +
                ", isCWeb=" + isCWeb +
                ", webType=" + webType +
                '}';
    }

    public String getUniqueKey() {
        return this.userId + "#PY@"+ this.packageName;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as single bytes, 1 or 0; sortOrder is not written, so it comes back as
     * 0 after unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.packageName);
        dest.writeString(this.appName);
        dest.writeLong(this.installTime);
        dest.writeInt(this.status);
        dest.writeInt(this.isMuti);
        dest.writeInt(this.badge);
        dest.writeByte((byte) (this.isIndepend ? 1 : 0));
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeByte((byte) (this.isCWeb ? 1 : 0));
        dest.writeByte(this.webType);
    }

    /**
     * Must read in exactly the order writeToParcel writes; a flag is true only when its byte
     * equals 1.
     */
    protected CPlugApp(Parcel in) {
        this.userId = in.readInt();
        this.packageName = in.readString();
        this.appName = in.readString();
        this.installTime = in.readLong();
        this.status = in.readInt();
        this.isMuti = in.readInt();
        this.badge = in.readInt();
        this.isIndepend = in.readByte() == 1;
        this.selected = in.readByte() == 1;
        this.isCWeb = in.readByte() == 1;
        this.webType = in.readByte();
    }

    public static final Creator<CPlugApp> CREATOR = new Creator<CPlugApp>() {
        @Override
        public CPlugApp createFromParcel(Parcel source) {
            return new CPlugApp(source);
        }

        @Override
        public CPlugApp[] newArray(int size) {
            return new CPlugApp[size];
        }
    };
}
