package unnamed;

/** Arithmetic of stepped ranges (as for loops going from start towards end by step). */
public final class ProgressionUtils {
    private ProgressionUtils() {
    }

    /**
     * The last value a range from start towards end by step (not 0) reaches without passing end;
     * clamp(7, 0, -2) is 1, clamp(0, 9, 4) is 8. When start is already past end, end is returned.
     */
    public static int clamp(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - floorMod(floorMod(end, step) - floorMod(start, step), step);
        }
        if (step < 0) {
            return start <= end ? end : end + floorMod(floorMod(start, -step) - floorMod(end, -step), -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    private static int floorMod(int a, int b) {
        int mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }
}
