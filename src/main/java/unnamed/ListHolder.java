/*
 * Holds a raw list; the no-argument constructor sets it to the immutable empty list, so adding to
 * it then throws.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListHolder {

    public List items;

    public ListHolder() {
        items = Collections.emptyList();
    }

    // Leaves the list unset.
    public ListHolder(int i) {}
}
