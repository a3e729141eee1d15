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
     * Reads the layout writeToParcel writes; the leading marker int is read and discarded.
     */
    public StyleTableParcelable(Parcel parcel) {
        this.items = new ArrayList();
        parcel.readInt();
        this.version = parcel.readInt();
        int readInt = parcel.readInt();
        int readInt2 = parcel.readInt();
        // A negative table size gives an empty table instead of an ArrayList exception.
        ArrayList arrayList = new ArrayList(readInt2 > 0 ? readInt2 : 0);
        for (int i = 0; i < readInt2; i++) {
            arrayList.add(parcel.readString());
        }
        this.items.clear();
        for (int i2 = 0; i2 < readInt; i2++) {
            int readInt3 = parcel.readInt();
            PluginLiteInfo info = new PluginLiteInfo();
            String str = null;
            info.state = 0;
            info.realPath = false;
            info.hidden = false;
            info.flags = 0;
            // An index outside the string table leaves pkg null instead of throwing.
            if (readInt3 >= 0 && readInt3 < arrayList.size()) {
                str = (String) arrayList.get(readInt3);
            }
            info.pkg = str;
            info.userId = parcel.readInt();
            info.readFields(8, parcel);
            this.items.add(info);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Null items are dropped. Each distinct pkg is written once into a table, and items refer to
     * it by index: pkgs a, b, a give table [a, b] and indices 0, 1, 0.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ArrayList arrayList = new ArrayList(this.items.size());
        for (Object item : this.items) {
            PluginLiteInfo info = (PluginLiteInfo) item;
            if (info != null) {
                arrayList.add(info);
            }
        }
        HashMap hashMap = new HashMap();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = ((PluginLiteInfo) it.next()).pkg;
            if (!hashMap.containsKey(str)) {
                hashMap.put(str, arrayList2.size());
                arrayList2.add(str);
            }
        }
        // This order must match the Parcel constructor: marker 1, version, item count, table size,
        // table, then per item the index, userId and fields.
        parcel.writeInt(1);
        parcel.writeInt(this.version);
        parcel.writeInt(arrayList.size());
        parcel.writeInt(arrayList2.size());
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            parcel.writeString((String) it2.next());
        }
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            PluginLiteInfo entry = (PluginLiteInfo) it3.next();
            Integer num = (Integer) hashMap.get(entry.pkg);
            parcel.writeInt(num == null ? -1 : num.intValue());
            parcel.writeInt(entry.userId);
            entry.writeFields(parcel);
        }
    }
}
