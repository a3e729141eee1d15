package unnamed;

import androidx.collection.SimpleArrayMap;

/** A small array-backed map (androidx SimpleArrayMap). */
public class Handle extends SimpleArrayMap {
}
