/*
 * Orders BridgeApp objects by ascending getTimestamp(), and equal timestamps compare as 0.
 */
package com.welrovex.chaos.plugin.bridge;

import java.util.Comparator;

class  BridgeAppComparator implements Comparator<BridgeApp> {
    @Override
    public int compare(BridgeApp o1, BridgeApp o2) {
        if (o1.getTimestamp() < o2.getTimestamp()) {
            return -1;
        }
        return o1.getTimestamp() > o2.getTimestamp() ? 1 : 0;
    }

}
