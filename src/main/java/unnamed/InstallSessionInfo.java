package unnamed;

import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class InstallSessionInfo implements Parcelable {

  // Parcelable interface wrapper for PackageInstaller.SessionParams:
  //   Parcelable creator
  public static final Parcelable.Creator<InstallSessionInfo> CREATOR = new TypedParcelCreator(
      (byte) 25);

  public int installMode;
  public int installFlags;
  public int installLocation;
  public long sizeBytes;
  public String appPackageName;
  public Bitmap appIcon;
  public String appLabel;
  public long appIconLastModified;
  public Uri originatingUri;
  public Uri referrerUri;
  public String abiOverride;
  public String volumeUuid;
  public String[] grantedRuntimePermissions;

  public static InstallSessionInfo fromSessionParams(PackageInstaller.SessionParams params) {
    InstallSessionInfo copy = new InstallSessionInfo();
    copy.installMode = -1;
    copy.installLocation = 1;
    copy.sizeBytes = -1L;
    copy.appIconLastModified = -1L;
    copy.installMode = (Integer) SessionParamsMirror.mode.get(params);
    copy.installFlags = (Integer) SessionParamsMirror.installFlags.get(params);
    copy.installLocation = (Integer) SessionParamsMirror.installLocation.get(params);
    copy.sizeBytes = (Long) SessionParamsMirror.sizeBytes.get(params);
    copy.appPackageName = (String) SessionParamsMirror.appPackageName.get(params);
    copy.appIcon = (Bitmap) SessionParamsMirror.appIcon.get(params);
    copy.appLabel = (String) SessionParamsMirror.appLabel.get(params);
    copy.appIconLastModified = (Long) SessionParamsMirror.appIconLastModified.get(params);
    copy.originatingUri = (Uri) SessionParamsMirror.originatingUri.get(params);
    copy.referrerUri = (Uri) SessionParamsMirror.referrerUri.get(params);
    copy.abiOverride = (String) SessionParamsMirror.abiOverride.get(params);
    copy.volumeUuid = (String) SessionParamsMirror.volumeUuid.get(params);

    FieldAccessor runtimePermissions = SessionParamsMirror.grantedRuntimePermissions;
    if (runtimePermissions != null) {
      copy.grantedRuntimePermissions = (String[]) runtimePermissions.get(params);
    }
    return copy;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    out.writeInt(installMode);
    out.writeInt(installFlags);
    out.writeInt(installLocation);
    out.writeLong(sizeBytes);
    out.writeString(appPackageName);
    out.writeParcelable(appIcon, flags);
    out.writeString(appLabel);
    out.writeLong(appIconLastModified);
    out.writeParcelable(originatingUri, flags);
    out.writeParcelable(referrerUri, flags);
    out.writeString(abiOverride);
    out.writeString(volumeUuid);
    out.writeStringArray(grantedRuntimePermissions);
  }
}
