package unnamed;

import android.view.Window;

import androidx.core.view.WindowCompat;

/** Whether a window's content stays clear of the system bars (false: it is drawn under them). */
public final class Executors2 {
    private Executors2() {
    }

    public static void configureWindow(Window window, boolean fitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows);
    }

    // ---- safe parcel writing (read back by AppIconLoader): a field is a header int, id in the
    // low 16 bits and size in the high 16, or 0xFFFF there and the size in the next int ----

    public static void writeHeader(android.os.Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Starts a field of unknown size; returns the position finishObject fills the size in at. */
    public static int beginObject(int id, android.os.Parcel parcel) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObject(int start, android.os.Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginObjectHeader(int id, android.os.Parcel parcel) {
        return beginObject(id, parcel);
    }

    public static void finishObjectHeader(int start, android.os.Parcel parcel) {
        finishObject(start, parcel);
    }

    /** A null value writes no field. */
    public static void writeString(android.os.Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginObject(id, parcel);
        parcel.writeString(value);
        finishObject(start, parcel);
    }

    public static void writeParcelable(android.os.Parcel parcel, int id, android.os.Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObject(id, parcel);
        value.writeToParcel(parcel, flags);
        finishObject(start, parcel);
    }
}
