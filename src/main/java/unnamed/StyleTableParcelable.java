/*
 * Parcels a list of PluginLiteInfo entries, writing each distinct pkg string once into a table so
 * that each entry stores only its table index, userId and the fields handled by writeFields and
 * readFields. The layout is an int 1, version, entry count, table size, the table strings, then
 * index, userId and fields for each entry.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class StyleTableParcelable implements Parcelable {
    public static final Parcelable.Creator<StyleTableParcelable> CREATOR = new TypedParcelCreator((byte) 17);
    public final ArrayList items;
    public int version;

    public StyleTableParcelable() {
        this.items = new ArrayList();
    }

    /**
     * The leading int is read and discarded. A negative table size gives an empty table, and an
     * index outside the table leaves pkg null.
     */
    public StyleTableParcelable(Parcel parcel) {
        this.items = new ArrayList();
        parcel.readInt();
        this.version = parcel.readInt();
        int itemCount = parcel.readInt();
        int tableSize = parcel.readInt();
        ArrayList table = new ArrayList(tableSize > 0 ? tableSize : 0);
        for (int i = 0; i < tableSize; i++) {
            table.add(parcel.readString());
        }
        this.items.clear();
        for (int i = 0; i < itemCount; i++) {
            int index = parcel.readInt();
            PluginLiteInfo info = new PluginLiteInfo();
            String pkg = null;
            info.state = 0;
            info.realPath = false;
            info.hidden = false;
            info.flags = 0;
            if (index >= 0 && index < table.size()) {
                pkg = (String) table.get(index);
            }
            info.pkg = pkg;
            info.userId = parcel.readInt();
            info.readFields(8, parcel);
            this.items.add(info);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Null items are dropped before anything is written, so the written count matches the
        // entries that follow.
        ArrayList infos = new ArrayList(this.items.size());
        for (Object item : this.items) {
            PluginLiteInfo info = (PluginLiteInfo) item;
            if (info != null) {
                infos.add(info);
            }
        }
        // indexes maps each pkg to its first table position; for example, pkgs a, b, a give the
        // table [a, b] and indexes 0, 1, 0.
        HashMap indexes = new HashMap();
        ArrayList table = new ArrayList();
        Iterator it = infos.iterator();
        while (it.hasNext()) {
            String pkg = ((PluginLiteInfo) it.next()).pkg;
            if (!indexes.containsKey(pkg)) {
                indexes.put(pkg, table.size());
                table.add(pkg);
            }
        }
        parcel.writeInt(1);
        parcel.writeInt(this.version);
        parcel.writeInt(infos.size());
        parcel.writeInt(table.size());
        Iterator it2 = table.iterator();
        while (it2.hasNext()) {
            parcel.writeString((String) it2.next());
        }
        Iterator it3 = infos.iterator();
        while (it3.hasNext()) {
            PluginLiteInfo entry = (PluginLiteInfo) it3.next();
            Integer index = (Integer) indexes.get(entry.pkg);
            parcel.writeInt(index == null ? -1 : index.intValue());
            parcel.writeInt(entry.userId);
            entry.writeFields(parcel);
        }
    }
}
