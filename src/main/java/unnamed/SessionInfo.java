/*
 * A parcelable copy of an install session's state. It can be sent across processes through its
 * parcel form, or turned back into the platform PackageInstaller.SessionInfo by setting that
 * class's fields through reflection handles.
 */
package unnamed;

import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public final class SessionInfo implements Parcelable {

    /**
     * Byte tag 24 selects this record type in the shared creator.
     */
    public static final Parcelable.Creator<SessionInfo> CREATOR = new TypedParcelCreator((byte) 24);
    public int sessionId;
    public String appPackageName;
    public String appLabel;
    public Bitmap appIcon;
    public float progress;
    public String resolvedBaseCodePath;
    public String installerPackageName;
    public boolean sealed;
    public boolean active;
    public int mode;
    public long sizeBytes;

    /**
     * Creates an empty platform session object through its reflected constructor, then sets each
     * field of this record on it. Writes go through the ref accessors because the platform type
     * has no public constructor or setters for these fields.
     */
    public PackageInstaller.SessionInfo cast() {
        PackageInstaller.SessionInfo info = ref.android.content.pm.PackageInstaller.SessionInfo.ctor.newInstance();
        ref.android.content.pm.PackageInstaller.SessionInfo.sessionId.set(info, sessionId);
        ref.android.content.pm.PackageInstaller.SessionInfo.installerPackageName.set(info, installerPackageName);
        ref.android.content.pm.PackageInstaller.SessionInfo.resolvedBaseCodePath.set(info, resolvedBaseCodePath);
        ref.android.content.pm.PackageInstaller.SessionInfo.progress.set(info, progress);
        ref.android.content.pm.PackageInstaller.SessionInfo.sealed.set(info, sealed);
        ref.android.content.pm.PackageInstaller.SessionInfo.active.set(info, active);
        ref.android.content.pm.PackageInstaller.SessionInfo.mode.set(info, mode);
        ref.android.content.pm.PackageInstaller.SessionInfo.sizeBytes.set(info, sizeBytes);
        ref.android.content.pm.PackageInstaller.SessionInfo.appPackageName.set(info, appPackageName);
        ref.android.content.pm.PackageInstaller.SessionInfo.appIcon.set(info, appIcon);
        ref.android.content.pm.PackageInstaller.SessionInfo.appLabel.set(info, appLabel);
        return info;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CSessionInfo{" + "sessionId=" + sessionId + ", appPackageName='" + appPackageName + '\'' + ", mProgress=" + progress + ", mResolvedBaseFile='" + resolvedBaseCodePath + '\'' + ", installerPackageName='" + installerPackageName + '\'' + '}';
    }

    /**
     * The parcel layout is sessionId, installer, base path, progress, sealed, active, mode, size,
     * package name and icon. Booleans take one byte each, 1 or 0, and the icon is written with
     * writeParcelable, which writes a null marker when the icon is null. Any reader has to follow
     * this exact order.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(sessionId);
        out.writeString(installerPackageName);
        out.writeString(resolvedBaseCodePath);
        out.writeFloat(progress);
        out.writeByte((byte) (sealed ? 1 : 0));
        out.writeByte((byte) (active ? 1 : 0));
        out.writeInt(mode);
        out.writeLong(sizeBytes);
        out.writeString(appPackageName);
        out.writeParcelable(appIcon, flags);
    }


}
