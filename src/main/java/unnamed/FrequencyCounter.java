/*
 * Counts how often each int value is seen and reports the values tied for the top count. increment
 * stores count + 1 per boxed key, and mostCommon scans the entries once, restarting its key list
 * whenever a higher count appears.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FrequencyCounter {

    public final HashMap counts = new HashMap();

    /** Returns every key that shares the highest count. */
    public final int[] mostCommon() {
        // Starting below any stored count makes the first entry win, e.g. {3:2, 5:2, 7:1} yields 3
        // and 5 in map iteration order.
        int max = -1;
        ArrayList keys = new ArrayList();

        for (Map.Entry entry : (Set<Map.Entry>) this.counts.entrySet()) {
            int count = ((Integer) entry.getValue()).intValue();
            if (count > max) {
                max = ((Integer) entry.getValue()).intValue();
                keys.clear();
                keys.add(entry.getKey());
            } else if (count == max) {
                keys.add(entry.getKey());
            }
        }

        return ij2.F(keys);
    }

    public final void increment(int value) {
        Integer key = Integer.valueOf(value);
        Integer existing = (Integer) this.counts.get(key);
        if (existing == null) {
            existing = Integer.valueOf(0);
        }
        int next = existing.intValue() + 1;
        this.counts.put(Integer.valueOf(value), Integer.valueOf(next));
    }
}
