package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A fragment manager's saved state: the active fragments' states, the added ones, the back stack
 * records and index, the primary fragment, the saved results (keys, bundles) and the fragments
 * launched for a result. The fragment library's own state classes are package-private, so their
 * creators are looked up by name.
 */
public final class FragmentStoreState implements Parcelable {
    public static final Parcelable.Creator<FragmentStoreState> CREATOR = (Parcelable.Creator) new ParcelCreatorFactory((byte) 7);
    /** androidx.fragment.app.FragmentState's creator. */
    public static final Parcelable.Creator STATE_CREATOR = creatorOf("androidx.fragment.app.FragmentState");
    /** androidx.fragment.app.BackStackRecordState's creator. */
    public static final Parcelable.Creator RECORD_CREATOR = creatorOf("androidx.fragment.app.BackStackRecordState");
    public ArrayList states;
    public ArrayList<String> added;
    public Object[] records;
    public int index;
    public String current;
    public ArrayList<String> keys = new ArrayList<>();
    public ArrayList<Bundle> bundles = new ArrayList<>();
    public ArrayList items;

    public static Parcelable.Creator creatorOf(String className) {
        try {
            java.lang.reflect.Field field = Class.forName(className).getDeclaredField("CREATOR");
            field.setAccessible(true);
            return (Parcelable.Creator) field.get(null);
        } catch (Exception e) {
            throw new IllegalStateException(className, e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(states);
        parcel.writeStringList(added);
        Parcelable[] recordArray = null;
        if (records != null) {
            recordArray = new Parcelable[records.length];
            System.arraycopy(records, 0, recordArray, 0, records.length);
        }
        parcel.writeTypedArray(recordArray, flags);
        parcel.writeInt(index);
        parcel.writeString(current);
        parcel.writeStringList(keys);
        parcel.writeTypedList(bundles);
        parcel.writeTypedList(items);
    }
}
