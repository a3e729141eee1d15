package unnamed;

/** Walks the elements of a container once. */
public interface ElementIterator {
    boolean hasNext();

    Object next();
}
