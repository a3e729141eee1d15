/*
 * Parcelable holding a name string and an int value; writeToParcel writes them in that order, and
 * any reader must follow it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemParcel implements Parcelable {
    /**
     * The creator comes from a shared factory selected by tag 6.
     */
    public static final Parcelable.Creator<ItemParcel> CREATOR = new ParcelCreatorFactory((byte) 6);

    public String name;

    public int value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeInt(this.value);
    }

    public ItemParcel(String name, int value) {
        this.name = name;
        this.value = value;
    }
    public ItemParcel() {
    }
}
