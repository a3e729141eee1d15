package unnamed;

import java.util.WeakHashMap;

/** Per-view state kept beside the views (tags, running animations), weakly keyed by view. */
public final class ViewCompatStore {
    public static final WeakHashMap VIEW_MAP = new WeakHashMap();
    public static final WeakHashMap tags = VIEW_MAP;
    public static final WeakHashMap tagMap = VIEW_MAP;
    public static final WeakHashMap animationCache = new WeakHashMap();

    private ViewCompatStore() {
    }
}
