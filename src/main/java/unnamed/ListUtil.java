package unnamed;

import java.util.List;

/** Picks from a list: mode 0 the first element, any other mode the last; null when empty. */
public final class ListUtil {
    private ListUtil() {
    }

    public static Object pick(int mode, List list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return mode == 0 ? list.get(0) : list.get(list.size() - 1);
    }
}
