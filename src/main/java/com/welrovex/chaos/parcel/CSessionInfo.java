/*
 * Holds the state of a package install session so it can cross a Parcel and be turned into a
 * framework PackageInstaller.SessionInfo. Callers either fill the public fields after the no-arg
 * constructor or receive a filled instance from CREATOR. toSessionInfo then copies the fields onto
 * a new SessionInfo through the ref accessors. writeToParcel and the Parcel constructor share one
 * fixed field order, so any field added to one must be added at the same position in the other.
 */
package com.welrovex.chaos.parcel;

import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class CSessionInfo implements Parcelable{
    public int sessionId;

    public String installerPackageName;

    public String resolvedBaseCodePath;

    public float progress;

    public boolean active;

    public boolean sealed;

    public int mode;
    public long sizeBytes;

    public String appPackageName;
    public Bitmap appIcon;
    public CharSequence appLabel;

    public PackageInstaller.SessionInfo toSessionInfo(){
        // The SessionInfo is created through the ref ctor accessor and then gets each field set
        // one by one, so its values are exactly this object's current fields at call time.
        PackageInstaller.SessionInfo sessionInfo = ref.android.content.pm.PackageInstaller.SessionInfo.ctor.newInstance();
        ref.android.content.pm.PackageInstaller.SessionInfo.sessionId.set(sessionInfo, sessionId);
        ref.android.content.pm.PackageInstaller.SessionInfo.installerPackageName.set(sessionInfo, installerPackageName);
        ref.android.content.pm.PackageInstaller.SessionInfo.resolvedBaseCodePath.set(sessionInfo, resolvedBaseCodePath);
        ref.android.content.pm.PackageInstaller.SessionInfo.progress.set(sessionInfo, progress);
        ref.android.content.pm.PackageInstaller.SessionInfo.sealed.set(sessionInfo, sealed);
        ref.android.content.pm.PackageInstaller.SessionInfo.active.set(sessionInfo, active);
        ref.android.content.pm.PackageInstaller.SessionInfo.mode.set(sessionInfo, mode);
        ref.android.content.pm.PackageInstaller.SessionInfo.sizeBytes.set(sessionInfo, sizeBytes);
        ref.android.content.pm.PackageInstaller.SessionInfo.appPackageName.set(sessionInfo, appPackageName);
        ref.android.content.pm.PackageInstaller.SessionInfo.appIcon.set(sessionInfo, appIcon);
        ref.android.content.pm.PackageInstaller.SessionInfo.appLabel.set(sessionInfo, appLabel);

        return sessionInfo;
    }

    @Override
    public String toString() {
        // In this text the label mProgress shows progress and mResolvedBaseFile shows
        // resolvedBaseCodePath.
        return "CSessionInfo{" +
                "sessionId=" + sessionId +
                ", appPackageName='" + appPackageName + '\'' +
                ", mProgress=" + progress +
                ", mResolvedBaseFile='" + resolvedBaseCodePath + '\'' +
                ", installerPackageName='" + installerPackageName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here (sessionId, installer, path, progress, sealed, active, mode, size,
        // package, icon) is the wire format that the Parcel constructor reads back.
        parcel.writeInt(sessionId);
        parcel.writeString(installerPackageName);
        parcel.writeString(resolvedBaseCodePath);
        parcel.writeFloat(progress);

        // Booleans go out as one byte each, 1 for true and 0 for false; sealed comes before
        // active, and the reader keeps that order.
        parcel.writeByte((byte) (sealed?1:0));
        parcel.writeByte((byte) (active?1:0));

        parcel.writeInt(mode);
        parcel.writeLong(sizeBytes);
        parcel.writeString(appPackageName);
        parcel.writeParcelable(appIcon, i);
    }

    protected CSessionInfo(Parcel in) {
        sessionId = in.readInt();
        installerPackageName = in.readString();
        resolvedBaseCodePath = in.readString();
        progress = in.readFloat();

        // Any nonzero byte reads as true, so a written 1 gives true and a 0 gives false.
        sealed = in.readByte() != 0;
        active = in.readByte() != 0;

        mode = in.readInt();
        sizeBytes = in.readLong();
        appPackageName = in.readString();
        appIcon = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Leaves every field at its Java default (0, 0f, false or null) for the caller to fill before
     * parceling or calling toSessionInfo.
     */
    public CSessionInfo(){

    }

    public static final Creator<CSessionInfo> CREATOR = new Creator<CSessionInfo>() {
        @Override
        public CSessionInfo createFromParcel(Parcel in) {
            return new CSessionInfo(in);
        }

        @Override
        public CSessionInfo[] newArray(int size) {
            return new CSessionInfo[size];
        }
    };
}
