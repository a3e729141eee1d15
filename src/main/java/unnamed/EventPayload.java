/*
 * Parcelable record of one logged event, written in the safe-parcel layout: an outer object, then
 * each field as a numbered entry. CREATOR, a ParcelableCreator of kind 3, reads it back. Every
 * field is final and is set only by the constructor.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** One recorded event: id, raw data, name, parameters, type, time and origin (safe-parcel fields 1-7). */
public final class EventPayload implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator((byte) 3);
    public final long id;
    public final byte[] data;
    public final String name;
    public final Bundle params;
    public final int type;
    public final long timestamp;
    public final String origin;

    public EventPayload(long id, byte[] data, String name, Bundle params, int type, long timestamp, String origin) {
        this.id = id;
        this.data = data;
        this.name = name;
        this.params = params;
        this.type = type;
        this.timestamp = timestamp;
        this.origin = origin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The value beginObject returns is handed back to finishObject after the last field, so
        // all seven fields are written inside this one outer object.
        int start = Executors2.beginObject(20293, parcel);
        // The 8 matches the byte size of the long that follows, as 4 and 8 do for the int and the
        // long of fields 5 and 6.
        Executors2.writeHeader(parcel, 1, 8);
        parcel.writeLong(id);
        // When data or params is null, no entry is written at all for field 2 or 4. Name and
        // origin, by contrast, always go through writeString whatever their value.
        if (data != null) {
            int block = Executors2.beginObject(2, parcel);
            parcel.writeByteArray(data);
            Executors2.finishObject(block, parcel);
        }
        Executors2.writeString(parcel, 3, name);
        if (params != null) {
            int block = Executors2.beginObject(4, parcel);
            parcel.writeBundle(params);
            Executors2.finishObject(block, parcel);
        }
        Executors2.writeHeader(parcel, 5, 4);
        parcel.writeInt(type);
        Executors2.writeHeader(parcel, 6, 8);
        parcel.writeLong(timestamp);
        Executors2.writeString(parcel, 7, origin);
        Executors2.finishObject(start, parcel);
    }
}
