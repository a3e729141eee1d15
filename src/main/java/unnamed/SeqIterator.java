package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** An iterator over the first size elements of an array. */
public final class SeqIterator implements Iterator {
    public final Object[] array;
    public final int size;
    private int position;

    public SeqIterator(Object[] array, int size, int position) {
        this.array = array;
        this.size = size;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < size;
    }

    @Override
    public Object next() {
        if (position >= size) {
            throw new NoSuchElementException();
        }
        return array[position++];
    }
}
