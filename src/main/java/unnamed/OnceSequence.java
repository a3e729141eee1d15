/*
 * Wraps a sequence so that it can be iterated only once.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements ValueSequence {
    public final AtomicReference sequenceRef;

    public OnceSequence(ValueSequence sequence) {
        this.sequenceRef = new AtomicReference(sequence);
    }

    @Override
    public final Iterator iterator() {
        // getAndSet(null) means exactly one caller, even across threads, receives the stored
        // sequence; every later call finds null and reaches Logger.fail.
        ValueSequence sequence = (ValueSequence) this.sequenceRef.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        Logger.fail("This sequence can be consumed only once.");
        return null;
    }
}
