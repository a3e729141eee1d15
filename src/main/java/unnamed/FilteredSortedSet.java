/*
 * A SortedSet view over a backing SortedSet that exposes only the elements a FilterPredicate
 * accepts. Range views wrap the matching backing range with the same predicate instead of copying,
 * so changes to the backing set show through. first walks forward through the backing set, while
 * last walks backward by shrinking head sets.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteredCollection implements SortedSet {
    public FilteredSortedSet(Collection unfiltered, FilterPredicate predicate) {
        super(unfiltered, predicate);
    }

    @Override
    public final Comparator comparator() {
        // Delegates to the backing set, so the backing collection must be a SortedSet or this cast
        // throws ClassCastException.
        return ((SortedSet) unfiltered).comparator();
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return new FilteredSortedSet(((SortedSet) unfiltered).subSet(fromElement, toElement), predicate);
    }

    @Override
    public final SortedSet headSet(Object toElement) {
        return new FilteredSortedSet(((SortedSet) unfiltered).headSet(toElement), predicate);
    }

    @Override
    public final SortedSet tailSet(Object fromElement) {
        return new FilteredSortedSet(((SortedSet) unfiltered).tailSet(fromElement), predicate);
    }

    @Override
    public final Object first() {
        FilterPredicate predicate = this.predicate;
        Iterator iterator = unfiltered.iterator();
        // getClass() on a null iterator throws NullPointerException before the loop starts.
        iterator.getClass();

        // Ascending scan: returns the smallest backing element that the predicate accepts.
        while (iterator.hasNext()) {
            Object v = iterator.next();
            if (predicate.apply(v)) {
                return v;
            }
        }

        // Reached only when no element passes. The return is never meant to be used.
        Logger2.throwNoSuchElement();
        return null;
    }

    @Override
    public final Object last() {
        SortedSet sortedSet = (SortedSet) unfiltered;
        // Example with backing set {1,2,3} and a predicate accepting even numbers: last is 3 and
        // is rejected, headSet(3) gives {1,2}, and 2 is returned. If nothing passes, the head set
        // becomes empty and SortedSet.last throws NoSuchElementException.
        while (true) {
            Object element = sortedSet.last();
            if (predicate.apply(element)) {
                return element;
            }
            sortedSet = sortedSet.headSet(element);
        }
    }
}
