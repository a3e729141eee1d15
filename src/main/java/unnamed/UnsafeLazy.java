/*
 * Lazy holder that computes its value from initializer the first time getValue finds the
 * UninitializedValue marker. The result is published with a compare-and-set on the volatile value
 * field. Concurrent first callers may each run the initializer, but only one result is stored, and
 * every caller that reaches the loop returns a stored value.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class UnsafeLazy implements Lazy, Serializable {
    public volatile Initializer initializer;
    public volatile Object value;
    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(UnsafeLazy.class, Object.class, "value");

    @Override // unnamed.Lazy
    public final Object getValue() {
        Object current = this.value;
        Object uninitialized = UninitializedValue.VALUE;
        // Fast path: once the marker is replaced, the stored value is returned without touching
        // initializer.
        if (current != uninitialized) {
            return current;
        }
        Initializer initializer = this.initializer;
        // A null initializer means another caller has already stored a value and cleared it, so
        // the method falls through to read value.
        if (initializer != null) {
            Object newValue = initializer.invoke();
            AtomicReferenceFieldUpdater updater = UPDATER;
            do {
                // Only the call that swaps the marker for its own result clears initializer and
                // returns that result. If another thread stored first, the loop ends and
                // this.value returns that thread's result instead.
                if (updater.compareAndSet(this, uninitialized, newValue)) {
                    this.initializer = null;
                    return newValue;
                }
            } while (updater.get(this) == uninitialized);
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // Checks the marker directly, so printing a value that has not been set never runs the
        // initializer.
        return this.value != UninitializedValue.VALUE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
