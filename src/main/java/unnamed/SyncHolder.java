/*
 * Holds a lock object, a ready flag and an item list; the constructor rejects a null source with
 * NullPointerException through getClass().
 */
package unnamed;

import java.util.ArrayList;

public final class SyncHolder {
    public final Object lock;
    public boolean ready;
    public final ArrayList items;

    public SyncHolder(HolderSource source, HolderOwner list) {
        this.lock = new Object();
        source.getClass();
        this.items = new ArrayList();
    }
}
