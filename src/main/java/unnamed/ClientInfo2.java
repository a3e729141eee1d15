/*
 * Parcelable holder for a status code and two strings, written as a tagged object: writeToParcel
 * opens an object header, emits fields 1 to 3 each under its own id, and closes the header with
 * finishObject.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ClientInfo2 extends AbstractParcelable {
    public static final Parcelable.Creator<ClientInfo2> CREATOR = new ParcelableCreator2((byte) 22);
    public final int statusCode;
    public final String title;
    public final String subtitle;

    public ClientInfo2(int statusCode, String title, String subtitle) {
        this.statusCode = statusCode;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = AbstractHelper.beginObject(20293, parcel);
        // Field 1 gets an explicit header with size 4, the byte count of the int written right
        // after it.
        AbstractHelper.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        AbstractHelper.writeString(parcel, 2, this.title);
        AbstractHelper.writeString(parcel, 3, this.subtitle);
        AbstractHelper.finishObject(header, parcel);
    }
}
