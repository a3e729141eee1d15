package unnamed;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

/** A channel whose elements are read in order; cancelChannel (cause may be null) closes it for good. */
public interface DispatchHolder<T> {
    Iterator<T> iterator();

    void cancelChannel(CancellationException cause);
}
