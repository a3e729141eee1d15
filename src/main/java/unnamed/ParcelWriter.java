/*
 * Writes an interface's binder into a parcel as a strong binder, and writes a null binder when the
 * interface itself is null.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

/** Writes binder interfaces into parcels. */
public final class ParcelWriter {
    public static void writeInterface(Parcel parcel, IInterface iface) {
        parcel.writeStrongBinder(iface == null ? null : iface.asBinder());
    }
}
