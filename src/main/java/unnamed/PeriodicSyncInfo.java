package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A periodic sync: its period and flex in seconds and the wall time of its next run. */
public final class PeriodicSyncInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreatorImpl((byte) 29);
    public long period;
    public long flex;
    public long nextRunTime;

    public PeriodicSyncInfo() {
    }

    public PeriodicSyncInfo(long period) {
        this.period = period;
        this.nextRunTime = System.currentTimeMillis() + period * 1000L;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(period);
        dest.writeLong(flex);
    }
}
