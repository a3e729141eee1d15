package unnamed;

import java.util.List;

/** Makes CacheLogger lists. */
public final class CacheLoggers {
    /** The list as a CacheLogger (itself when it already is one, else an unmodifiable copy). */
    public static CacheLogger wrap(List list) {
        if (list instanceof CacheLogger) {
            return (CacheLogger) list;
        }
        Object[] array = list.toArray();
        return new CacheLogger(array, array.length);
    }
}
