/*
 * Lazily builds a map through the subclass's createMap and routes equality, hashing and text form
 * to it, so two views compare by their map contents rather than by identity.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMapView {
    public transient Set entrySet;
    public transient Map map;
    public transient Collection valuesView;

    public AbstractMapView() {
    }

    public AbstractMapView(int i) {
    }

    public Map map() {
        Map map = this.map;
        if (map != null) {
            return map;
        }
        // Runs on the first call, or whenever the field is null, and caches the result, so later
        // calls return the same map instance without calling createMap again.
        Map createMap = createMap();
        this.map = createMap;
        return createMap;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another AbstractMapView can be equal, and then only when both maps are equal, which
        // may build either map on demand.
        if (obj instanceof AbstractMapView) {
            return map().equals(((AbstractMapView) obj).map());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return map().hashCode();
    }

    @Override
    public final String toString() {
        return map().toString();
    }

    public abstract Map createMap();

    public abstract Set createSet();
}
