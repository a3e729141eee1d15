package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The apk a clone runs from: its path, version, and whether it uses its own native library
 * directory (customLibDir) instead of the host-installed app's.
 */
public class CApk implements Parcelable {

    public String packageName;
    public String apkPath;
    public int versionCode;
    public String versionName;
    public boolean useLib;
    public String customLibDir;

    public CApk() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected CApk(Parcel in) {
        packageName = in.readString();
        apkPath = in.readString();
        versionCode = in.readInt();
        versionName = in.readString();
        useLib = in.readInt() != 0;
        customLibDir = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(apkPath);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeInt(useLib ? 1 : 0);
        dest.writeString(customLibDir);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CApk> CREATOR = new Creator<CApk>() {
        @Override
        public CApk createFromParcel(Parcel source) {
            return new CApk(source);
        }

        @Override
        public CApk[] newArray(int size) {
            return new CApk[size];
        }
    };
}
