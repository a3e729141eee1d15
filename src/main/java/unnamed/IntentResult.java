package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Two uses: an activity result (resultCode + data, parcelled through ParcelCreatorImpl type 1),
 * and what StubIntents.unwrapPendingIntent recovers from a wrapped PendingIntent.
 */
public final class IntentResult implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreatorImpl((byte) 1);

    public int resultCode;
    public Intent data;

    public int userId;
    public String packageName;
    public Intent intent;
    public Bundle originalExtras;
    /** The fill-in extras the sender added. */
    public Bundle extras;
    public Object appThread;
    public IBinder token;
    public Bundle options;

    public IntentResult(byte b) {
    }

    public IntentResult(Intent data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The order ParcelCreatorImpl reads: code, a presence flag, then the Intent. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        if (data == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            data.writeToParcel(dest, flags);
        }
    }
}
