/*
 * Keeps one lazily created ClassState for each Class, created the first time that class is looked
 * up.
 */
package unnamed;

import java.util.Objects;

public final class ClassScopedCache extends ClassValue {
    @Override
    public Object computeValue(Class type) {
        // A null class fails here with NullPointerException instead of being stored under a null
        // key.
        Objects.requireNonNull(type);
        return new ClassState();
    }
}
