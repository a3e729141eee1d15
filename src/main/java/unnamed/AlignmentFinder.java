package unnamed;

import com.google.zxing.common.BitMatrix;
import java.util.ArrayList;

/**
 * Looks for a QR alignment pattern (1:1:1 white-black-white across, confirmed down) in a region
 * of the image. Each first sighting is kept as a candidate; a second sighting of the same center
 * confirms it.
 */
public final class AlignmentFinder {
    public final BitMatrix image;
    public final ArrayList candidates = new ArrayList(5);
    public final int startX;
    public final int startY;
    public final int regionWidth;
    public final int regionHeight;
    public final float moduleSize;
    private final int[] crossCheckStateCount = new int[3];

    public AlignmentFinder(BitMatrix image, int startX, int startY, int regionWidth, int regionHeight, float moduleSize) {
        this.image = image;
        this.startX = startX;
        this.startY = startY;
        this.regionWidth = regionWidth;
        this.regionHeight = regionHeight;
        this.moduleSize = moduleSize;
    }

    private static float centerFromEnd(int[] stateCount, int end) {
        return (end - stateCount[2]) - stateCount[1] / 2.0f;
    }

    /** Whether the three runs are each within half a module of the module size. */
    public boolean matchesCross(int[] stateCount) {
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
        BitMatrix image = this.image;
        int maxI = image.getHeight();
        int[] stateCount = crossCheckStateCount;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;
        int i = startI;
        while (i >= 0 && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i--;
        }
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i >= 0 && !image.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            i--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }
        i = startI + 1;
        while (i < maxI && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i++;
        }
        if (i == maxI || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i < maxI && !image.get(centerJ, i) && stateCount[2] <= maxCount) {
            stateCount[2]++;
            i++;
        }
        if (stateCount[2] > maxCount) {
            return Float.NaN;
        }
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
            return Float.NaN;
        }
        return matchesCross(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
    }

    /**
     * Checks a horizontal sighting ending at column j of row i vertically. Returns the confirmed
     * pattern when the same center was seen before, else keeps it as a candidate and returns null.
     */
    public AlignmentMark checkCenter(int i, int j, int[] stateCount) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        float centerJ = centerFromEnd(stateCount, j);
        float centerI = crossCheckVertical(i, (int) centerJ, 2 * stateCount[1], stateCountTotal);
        if (!Float.isNaN(centerI)) {
            float estimatedModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
            for (Object item : candidates) {
                AlignmentMark center = (AlignmentMark) item;
                if (center.aboutEquals(estimatedModuleSize, centerI, centerJ)) {
                    return center.combineEstimate(centerI, centerJ, estimatedModuleSize);
                }
            }
            candidates.add(new AlignmentMark(centerJ, centerI, estimatedModuleSize));
        }
        return null;
    }
}
