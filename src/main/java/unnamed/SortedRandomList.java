/*
 * Abstract base list that adds the RandomAccess marker, signalling fast indexed access.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class SortedRandomList<E> extends AbstractList2<E> implements RandomAccess {
}
