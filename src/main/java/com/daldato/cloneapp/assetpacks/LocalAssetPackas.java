/*
 * Holds an asset pack's name, version code, size and completion flag, and moves them across
 * Android Parcel boundaries. writeToParcel and the Parcel constructor must read and write fields
 * in the same order.
 */
package com.daldato.cloneapp.assetpacks;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalAssetPackas implements Parcelable {

    private String packName;
    private int fileSize;
    private int versionCode;
    boolean complete;

    public LocalAssetPackas() {
    }

    public String getPackName() {
        return packName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A leading int is written before the fields, and the Parcel constructor reads it and
        // throws it away, so both sides stay in step.
        parcel.writeInt(0);
        parcel.writeString(packName);
        parcel.writeInt(versionCode);
        parcel.writeInt(fileSize);
        // Parcel.writeBoolean and readBoolean exist only from Android API level 29.
        parcel.writeBoolean(complete);
    }

    protected LocalAssetPackas(Parcel parcel) {
        parcel.readInt();
        packName = parcel.readString();
        versionCode = parcel.readInt();
        fileSize = parcel.readInt();
        complete = parcel.readBoolean();
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<LocalAssetPackas> CREATOR = new Parcelable.Creator<LocalAssetPackas>() {
        @Override
        public LocalAssetPackas createFromParcel(Parcel parcel) {
            return new LocalAssetPackas(parcel);
        }

        @Override
        public LocalAssetPackas[] newArray(int size) {
            return new LocalAssetPackas[size];
        }
    };
}
