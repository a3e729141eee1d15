package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The result of installing a clone: resultCode 0 is success; appName carries the clone's name, or the message of a failure. */
public final class CloneConfig implements Parcelable {
    public static final Parcelable.Creator<CloneConfig> CREATOR = (Parcelable.Creator) new ParcelCreatorFactory((byte) 10);
    public int resultCode;
    public int userId;
    public boolean updated;
    public long installTime;
    public String appName;

    public static CloneConfig of(int resultCode, String message) {
        CloneConfig config = new CloneConfig();
        config.resultCode = resultCode;
        config.appName = message;
        return config;
    }

    public static CloneConfig failure(int resultCode, String message) {
        return of(resultCode, message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(resultCode);
        parcel.writeInt(userId);
        parcel.writeByte((byte) (updated ? 1 : 0));
        parcel.writeLong(installTime);
        parcel.writeString(appName);
    }
}
