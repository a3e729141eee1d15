/*
 * A random-access List that adds sliceFrom, which returns another IndexedList for a given start
 * index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess {
    IndexedList sliceFrom(int index);
}
