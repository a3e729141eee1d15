package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A property an app declares in its manifest (&lt;property android:name android:value|resource&gt;,
 * Android's PackageManager.Property): a boolean (1), a float (2), an int (3), a resource id (4) or a
 * string (5).
 */
public final class AttributeValue implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreatorImpl((byte) 2);
    public final String name;
    public final int valueType;
    public final Object value;

    public AttributeValue(String name, boolean value) {
        this.name = name;
        this.valueType = 1;
        this.value = value;
    }

    public AttributeValue(String name, float value) {
        this.name = name;
        this.valueType = 2;
        this.value = value;
    }

    /** isResource picks the resource-id type (4) over the plain int (3). */
    public AttributeValue(int value, String name, boolean isResource) {
        this.name = name;
        this.valueType = isResource ? 4 : 3;
        this.value = value;
    }

    public AttributeValue(String name, String value) {
        this.name = name;
        this.valueType = 5;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(valueType);
        switch (valueType) {
            case 1:
                dest.writeInt(Boolean.TRUE.equals(value) ? 1 : 0);
                break;
            case 2:
                dest.writeFloat((Float) value);
                break;
            case 3:
            case 4:
                dest.writeInt((Integer) value);
                break;
            default:
                dest.writeString((String) value);
        }
    }
}
