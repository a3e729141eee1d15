package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

public class MapBackedMultimap extends AbstractZeroIndexBase implements Serializable {

    public transient CachedView asMapCache;
    public final transient BackingMap map;
    public final transient int size;

    public MapBackedMultimap(BackingMap map, int size) {
        super(0);
        this.map = map;
        this.size = size;
        Object[] empty = ArrayConstants.EMPTY;
    }

    @Override
    public final Collection createCollection() {
        return new ValuesView(this);
    }

    @Override
    public final boolean containsValue(Object value) {
        return value != null && super.containsValue(value);
    }

    @Override
    public Map asMap() {
        return map;
    }
}
