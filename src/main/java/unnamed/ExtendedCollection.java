package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * A raw Collection that also exposes its keys as a Set.
 */
public interface ExtendedCollection extends Collection {
    Set keySet();
}
