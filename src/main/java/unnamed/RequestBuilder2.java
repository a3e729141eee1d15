/*
 * Mutable builder for an lw4 request. Fields start at set defaults, setters return this for
 * chaining, and build hands the whole builder to the lw4 constructor. copyFrom loads every field
 * from an existing lw4, copying the key set and the entry map into new collections. After
 * putEntry, no other entry shares the new entry's key c value.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class RequestBuilder2 {
    public int timeout;
    public int flags;
    public int priority;
    public int limit;
    public int minWidth, minHeight;
    public int maxWidth, maxHeight;
    public int state;
    public boolean unrestricted;
    public boolean enabled;
    public boolean visible;
    public jw4 mode;
    public fd2 headers, cookies, tags, labels;
    public fd2 filters;
    public fd2 excluded;
    public fd2 extras;
    public fd2 allowedTypes;
    public HashSet keys;
    public HashMap entriesByKey;

    /**
     * Numeric fields start at Integer.MAX_VALUE except state (0). enabled, visible and
     * unrestricted start true, mode starts as jw4.a, and every list field starts as the shared
     * hw3.e instance.
     */
    public RequestBuilder2() {
        minWidth = Integer.MAX_VALUE;
        minHeight = Integer.MAX_VALUE;
        maxWidth = Integer.MAX_VALUE;
        maxHeight = Integer.MAX_VALUE;
        flags = Integer.MAX_VALUE;
        this.limit = Integer.MAX_VALUE;
        enabled = true;
        visible = true;
        dd2 listConstant = fd2.b;
        hw3 defaultList = hw3.e;
        this.headers = defaultList;
        this.cookies = defaultList;
        this.tags = defaultList;
        this.labels = defaultList;
        this.filters = defaultList;
        priority = Integer.MAX_VALUE;
        timeout = Integer.MAX_VALUE;
        this.extras = defaultList;
        this.mode = jw4.a;
        this.allowedTypes = defaultList;
        unrestricted = true;
        this.excluded = defaultList;
        state = 0;
        this.entriesByKey = new HashMap<>();
        this.keys = new HashSet<>();
    }

    public lw4 build() {
        return new lw4(this);
    }

    public RequestBuilder2 removeMatching(int i) {
        Iterator it = entriesByKey.values().iterator();
        while (it.hasNext()) {
            iw4 entry = (iw4) it.next();
            // Removes every entry whose key has this c value, whatever the rest of the key holds.
            if (entry.a.c == i) {
                it.remove();
            }
        }
        return this;
    }

    public RequestBuilder2 putEntry(iw4 entry) {
        cw4 key = entry.a;
        // Removing by c first means the new entry replaces any entry that shares its c value, not
        // only one with an equal key. For example, two keys with c = 3 that differ in other fields
        // cannot both stay.
        removeMatching(key.c);
        this.entriesByKey.put(key, entry);
        return this;
    }

    public RequestBuilder2 allowTypes(String... strArr) {
        cd2 objectArrayAsList = fd2.o();
        for (String str : strArr) {
            // getClass() throws a NullPointerException for a null string before anything is added.
            str.getClass();
            objectArrayAsList.b(x35.E(str));
        }
        // The allowed list is replaced rather than extended, and unrestricted becomes false. With
        // no arguments, as from clearAll, nothing is added.
        this.allowedTypes = objectArrayAsList.g();
        this.unrestricted = false;
        return this;
    }

    public RequestBuilder2 clearAll() {
        return allowTypes();
    }

    /**
     * Only sets unrestricted to false and keeps the current allowed list.
     */
    public RequestBuilder2 unrestrictedTypes() {
        unrestricted = false;
        return this;
    }

    public final void copyFrom(lw4 other) {
        this.minWidth = other.a;
        this.minHeight = other.b;
        this.maxWidth = other.c;
        this.maxHeight = other.d;
        this.flags = other.e;
        this.limit = other.f;
        this.enabled = other.g;
        this.visible = other.h;
        this.cookies = other.j;
        this.headers = other.i;
        this.tags = other.k;
        this.labels = other.l;
        this.filters = other.m;
        this.priority = other.n;
        this.timeout = other.o;
        this.extras = other.p;
        this.mode = other.q;
        this.allowedTypes = other.r;
        this.unrestricted = other.t;
        this.excluded = other.s;
        this.state = other.u;
        // New collections are built from the source's, so later edits here do not change the
        // source's set or map.
        this.keys = new HashSet<>(other.w);
        this.entriesByKey = new HashMap<>(other.v);
    }

    public RequestBuilder2 reset() {
        state = -3;
        return this;
    }

    public RequestBuilder2 setKey(int i, boolean z) {
        HashSet keySet = keys;
        if (z) {
            // i is boxed to an Integer, so add and remove match by value.
            keySet.add(i);
        } else {
            keySet.remove(i);
        }
        return this;
    }

    /**
     * This constructor sets no defaults: every field stays 0, false or null, including keys and
     * entriesByKey. copyFrom has to run before setKey, putEntry or removeMatching are used.
     */
    public RequestBuilder2(int i) {
    }
}
