/*
 * DelegatingList view marked RandomAccess, so generic algorithms may use index loops over
 * iterators.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class IndexedSubList extends DelegatingList implements RandomAccess {

    public IndexedSubList(ListOwner owner, Object key, List delegate, DelegatingList ancestor) {
        super(owner, key, delegate, ancestor);
    }

}
