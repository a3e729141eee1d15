package unnamed;

import androidx.collection.ArrayMap;

/** Lifecycle callbacks by tag (a small map kept in insertion-friendly array form). */
public final class TagMap extends ArrayMap {
}
