package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakReferenceRegistry {
    public static final Map instances = Collections.synchronizedMap(new WeakHashMap());
}
