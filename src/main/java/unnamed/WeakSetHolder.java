/*
 * Process-wide set whose members drop out once nothing else references them.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class WeakSetHolder {

    public static final Set instances = Collections.newSetFromMap(new WeakHashMap());
}
