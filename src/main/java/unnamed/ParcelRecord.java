package unnamed;

import android.os.Parcel;

import java.util.Arrays;

/** A parcelled item whose layout is not read field by field: it keeps the rest of the parcel as bytes. */
public final class ParcelRecord {
    public final byte[] data;

    public ParcelRecord(Parcel parcel) {
        int start = parcel.dataPosition();
        byte[] all = parcel.marshall();
        this.data = Arrays.copyOfRange(all, Math.min(start, all.length), all.length);
        parcel.setDataPosition(parcel.dataSize());
    }
}
