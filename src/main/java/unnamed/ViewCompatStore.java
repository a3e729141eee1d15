package unnamed;

import java.util.WeakHashMap;

/** Per-view state kept beside the views (tags, running animations), weakly keyed by view. */
public final class ViewCompatStore {
    public static final WeakHashMap VIEW_MAP = new WeakHashMap();
    public static final WeakHashMap tags = VIEW_MAP;
    public static final WeakHashMap tagMap = VIEW_MAP;
    public static final WeakHashMap animationCache = new WeakHashMap();

    /** The property animator of view (androidx ViewCompat.animate). */
    public static androidx.core.view.ViewPropertyAnimatorCompat animate(android.view.View view) {
        return androidx.core.view.ViewCompat.animate(view);
    }

    private ViewCompatStore() {
    }
}
