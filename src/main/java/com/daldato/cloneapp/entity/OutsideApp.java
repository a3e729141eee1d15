/*
 * Describes an app outside the clone space by package name, app name, independence flag, temporary
 * icon path and type. It serves as an entry in an indexable list, with c returning appName, and it
 * is passed as a Parcelable. CPlugApp.fromOutsideApp turns an instance into a CPlugApp, reading
 * its type to decide whether the entry is a web app.
 */
package com.daldato.cloneapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import me.yokeyword.indexablerv.IndexableEntity;

public class OutsideApp implements IndexableEntity, Parcelable {
    private String pkgName;
    private String appName;
    private boolean isIndepend;     //判断是否独立应用
    private String tempIconPath;    //图标临时路径
    /**
     * The default -1 is what fromOutsideApp treats as a non-web app; any other value sets
     * CPlugApp.isCWeb and becomes its webType.
     */
    private int type = -1;          //-1普通应用

    public String getAppName() {
        return appName;
    }
    public String getPkgName() {
        return pkgName;
    }
    public boolean isIndepend() {
        return isIndepend;
    }
    public String getTempIconPath() {
        return tempIconPath;
    }
    public int getType() {
        return type;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }
    public void setIndepend(boolean independ) {
        isIndepend = independ;
    }
    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
    public void setTempIconPath(String tempIconPath) {
        this.tempIconPath = tempIconPath;
    }
    public void setType(int type) {
        this.type = type;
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

    /**
     * The label reads "ApkInfo", and every value, including the boolean and the int type, is
     * printed inside quotes.
     */
    @Override
    public String toString() {
        return "ApkInfo{" +
                "pkgName='" + pkgName + '\'' +
                ", appName='" + appName + '\'' +
                ", isIndepend='" + isIndepend + '\'' +
                ", tempIconPath='" + tempIconPath + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * isIndepend is written as one byte, 1 or 0, between the two name strings and the icon path;
     * the Parcel constructor must read in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkgName);
        dest.writeString(this.appName);
        dest.writeByte((byte) (this.isIndepend ? 1 : 0));
        dest.writeString(this.tempIconPath);
        dest.writeInt(this.type);
    }

    public OutsideApp() {
    }

    /**
     * Mirrors writeToParcel's order; independence is true only when the byte read equals 1.
     */
    protected OutsideApp(Parcel in) {
        this.pkgName = in.readString();
        this.appName = in.readString();
        this.isIndepend = in.readByte() == 1;
        this.tempIconPath = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<OutsideApp> CREATOR = new Creator<OutsideApp>() {
        @Override
        public OutsideApp createFromParcel(Parcel source) {
            return new OutsideApp(source);
        }

        @Override
        public OutsideApp[] newArray(int size) {
            return new OutsideApp[size];
        }
    };
}
