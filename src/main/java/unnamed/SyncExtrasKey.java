package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** The extras of one sync request with its user; equal extras name the same periodic sync. */
public final class SyncExtrasKey implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreatorImpl((byte) 27);
    public int userId;
    public Bundle extras;

    public SyncExtrasKey() {
    }

    public SyncExtrasKey(int userId, Bundle extras) {
        this.userId = userId;
        this.extras = extras == null ? new Bundle() : extras;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SyncExtrasKey)) {
            return false;
        }
        SyncExtrasKey other = (SyncExtrasKey) o;
        return userId == other.userId && SyncStatus.extrasEquals(extras, other.extras);
    }

    @Override
    public int hashCode() {
        return userId * 31 + (extras == null ? 0 : extras.keySet().hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        // Read back through Bundle.CREATOR with no presence flag, so one is always written.
        (extras == null ? new Bundle() : extras).writeToParcel(dest, flags);
    }
}
