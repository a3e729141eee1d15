package unnamed;

import android.os.Parcel;

/** Which queued upload batches are asked for: those of the given upload kinds (empty = all). */
public final class DataSourceHolder {
    public final int[] kinds;

    public DataSourceHolder(int[] kinds) {
        this.kinds = kinds;
    }

    public boolean accepts(int kind) {
        if (kinds == null || kinds.length == 0) {
            return true;
        }
        for (int k : kinds) {
            if (k == kind) {
                return true;
            }
        }
        return false;
    }

    public void writeTo(Parcel parcel) {
        parcel.writeIntArray(kinds);
    }
}
