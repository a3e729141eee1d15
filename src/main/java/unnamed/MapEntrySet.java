/*
 * Set view built on an mw3 map and an lw3 list. Membership asks the map, while iteration, array
 * copying and the fd2 view all go to the list. The size comes from the map's f field, so the map
 * and the list need to hold the same entries.
 */
package unnamed;

import java.util.Iterator;

public final class MapEntrySet extends jd2 {
    public final transient mw3 map;
    public final transient lw3 entries;

    public MapEntrySet(mw3 immMap, lw3 immList) {
        this.map = immMap;
        this.entries = immList;
    }

    @Override
    public final boolean contains(Object o) {
        return map.get(o) != null;
    }

    @Override
    public final fd2 g() {
        return this.entries;
    }

    @Override
    public final int h(int i, Object[] objArr) {
        return entries.h(i, objArr);
    }

    @Override
    public final Iterator iterator() {
        return m_3();
    }

    @Override
    public final boolean l() {
        return true;
    }

    @Override
    public final l15 m_3() {
        return this.entries.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.f;
    }
}
