package unnamed;

import java.util.ArrayList;

/**
 * The weighted samples of transfer rates a percentile is taken from: samples in the order given
 * (currentSortOrder -1 = not sorted yet), nextSampleIndex the next sample's index, totalWeight the
 * weights' sum. Reset when the network type changes.
 */
public final class SlidingPercentile {
    public final int maxWeight;
    public final ArrayList samples = new ArrayList();
    public int currentSortOrder = -1;
    public int nextSampleIndex;
    public int totalWeight;

    public SlidingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
    }
}
