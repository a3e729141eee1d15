package unnamed;

import java.util.HashSet;
import java.util.Set;

/** The entries registered for a target, used under the set's own lock; refresh runs after each delivery. */
public abstract class GuardedSet {
    /** The registered entry keys. */
    public static final class Entries {
        public final Set items = new HashSet();
    }

    public final Entries entries = new Entries();
    public Object target;

    public abstract void refresh();
}
