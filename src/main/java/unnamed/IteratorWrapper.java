package unnamed;

import java.util.Iterator;

/** Walks an object's property names as script strings. */
public final class IteratorWrapper implements Iterator {
    public final Iterator keys;

    public IteratorWrapper(Iterator keys) {
        this.keys = keys;
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public Object next() {
        return new StringValue((String) keys.next());
    }
}
