package unnamed;

import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public final class SessionInfo implements Parcelable {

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

    public PackageInstaller.SessionInfo cast() {
        PackageInstaller.SessionInfo info = (PackageInstaller.SessionInfo) SessionInfoMirror.ctor.newInstance();
        SessionInfoMirror.sessionId.set(info, sessionId);
        SessionInfoMirror.installerPackageName.set(info, installerPackageName);
        SessionInfoMirror.resolvedBaseCodePath.set(info, resolvedBaseCodePath);
        SessionInfoMirror.progress.set(info, progress);
        SessionInfoMirror.sealed.set(info, sealed);
        SessionInfoMirror.active.set(info, active);
        SessionInfoMirror.mode.set(info, mode);
        SessionInfoMirror.sizeBytes.set(info, sizeBytes);
        SessionInfoMirror.appPackageName.set(info, appPackageName);
        SessionInfoMirror.appIcon.set(info, appIcon);
        SessionInfoMirror.appLabel.set(info, appLabel);
        return info;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CSessionInfo{" + "sessionId=" + sessionId + ", appPackageName='" + appPackageName + '\'' + ", mProgress=" + progress + ", mResolvedBaseFile='" + resolvedBaseCodePath + '\'' + ", installerPackageName='" + installerPackageName + '\'' + '}';
    }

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
