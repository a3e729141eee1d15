/*
 * Captures the parameters of a package install session so they can cross a Parcel.
 * fromSessionParams reads each field from a framework PackageInstaller.SessionParams through the
 * ref accessors, and writeToParcel and the Parcel constructor move the same thirteen fields in one
 * fixed order. The grantedRuntimePermissions accessor is checked for null before use, so that
 * field may stay unset. A new instance made by the no-arg constructor keeps the field initializer
 * values below until they are overwritten.
 */
package com.welrovex.chaos.parcel;

import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import ref.RefField;

public class CSessionParams implements Parcelable{
    /**
     * These initial values (mode -1, installLocation 1, sizeBytes -1, appIconLastModified -1) stay
     * in place only when the no-arg constructor is used alone, because fromSessionParams and the
     * Parcel constructor assign every field.
     */
    public int mode = -1;
    public int installFlags;

    public int installLocation = 1;
    public long sizeBytes = -1;

    public String appPackageName;
    public Bitmap appIcon;
    public String appLabel;
    public long appIconLastModified = -1;
    public Uri originatingUri;
    public Uri referrerUri;

    public String abiOverride;
    public String volumeUuid;
    public String[] grantedRuntimePermissions;

    /**
     * Copies each field from the given SessionParams through the SessionParamsMarshmallow
     * accessors into a new instance; the result holds references to the same Bitmap, Uri and
     * String objects that params holds.
     */
    public static CSessionParams fromSessionParams(PackageInstaller.SessionParams params){
        CSessionParams csp = new CSessionParams();
        csp.mode = ref.android.content.pm.PackageInstaller.SessionParamsMarshmallow.mode.get(params);
        csp.installFlags = ref.android.content.pm.PackageInstaller.SessionParamsMarshmallow.installFlags.get(params);
        csp.installLocation = ref.android.content.pm.PackageInstaller.SessionParamsMarshmallow.installLocation.get(params);
        csp.sizeBytes = ref.android.content.pm.PackageInstaller.SessionParamsMarshmallow.sizeBytes.get(params);
        csp.appPackageName = ref.android.content.pm.PackageInstaller.SessionParamsMarshmallow.appPackageName.get(params);
        csp.appIcon = ref.android.content.pm.PackageInstaller.SessionParamsMarshmallow.appIcon.get(params);
        csp.appLabel = ref.android.content.pm.PackageInstaller.SessionParamsMarshmallow.appLabel.get(params);
        csp.appIconLastModified = ref.android.content.pm.PackageInstaller.SessionParamsMarshmallow.appIconLastModified.get(params);
        csp.originatingUri = ref.android.content.pm.PackageInstaller.SessionParamsMarshmallow.originatingUri.get(params);
        csp.referrerUri = ref.android.content.pm.PackageInstaller.SessionParamsMarshmallow.referrerUri.get(params);
        csp.abiOverride = ref.android.content.pm.PackageInstaller.SessionParamsMarshmallow.abiOverride.get(params);
        csp.volumeUuid = ref.android.content.pm.PackageInstaller.SessionParamsMarshmallow.volumeUuid.get(params);
        // The accessor itself can be null, and then grantedRuntimePermissions stays null instead
        // of the get call failing.
        RefField grantedRuntimePermissionsField = ref.android.content.pm.PackageInstaller.SessionParamsMarshmallow.grantedRuntimePermissions;
        if(grantedRuntimePermissionsField!=null) {
            csp.grantedRuntimePermissions = (String[]) grantedRuntimePermissionsField.get(params);
        }
        return csp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written in declaration order, and the Parcel constructor reads them in the
        // same order; a mismatch would shift every later read.
        parcel.writeInt(mode);
        parcel.writeInt(installFlags);
        parcel.writeInt(installLocation);
        parcel.writeLong(sizeBytes);
        parcel.writeString(appPackageName);
        parcel.writeParcelable(appIcon, i);
        parcel.writeString(appLabel);
        parcel.writeLong(appIconLastModified);
        parcel.writeParcelable(originatingUri, i);
        parcel.writeParcelable(referrerUri, i);
        parcel.writeString(abiOverride);
        parcel.writeString(volumeUuid);
        // A null permissions array is written as a null array, and createStringArray in the reader
        // then gives null back.
        parcel.writeStringArray(grantedRuntimePermissions);
    }

    /**
     * Mirrors writeToParcel step by step; the Bitmap and Uri values are read with their own class
     * loaders.
     */
    protected CSessionParams(Parcel in) {
        mode = in.readInt();
        installFlags = in.readInt();
        installLocation = in.readInt();
        sizeBytes = in.readLong();
        appPackageName = in.readString();
        appIcon = in.readParcelable(Bitmap.class.getClassLoader());
        appLabel = in.readString();
        appIconLastModified = in.readLong();
        originatingUri = in.readParcelable(Uri.class.getClassLoader());
        referrerUri = in.readParcelable(Uri.class.getClassLoader());
        abiOverride = in.readString();
        volumeUuid = in.readString();
        grantedRuntimePermissions = in.createStringArray();
    }

    public CSessionParams(){

    }

    public static final Creator<CSessionParams> CREATOR = new Creator<CSessionParams>() {
        @Override
        public CSessionParams createFromParcel(Parcel in) {
            return new CSessionParams(in);
        }

        @Override
        public CSessionParams[] newArray(int size) {
            return new CSessionParams[size];
        }
    };
}
