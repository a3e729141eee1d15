/*
 * Immutable start and end pair with an inclusive flag. The two constructors differ only in
 * argument order, and EMPTY and UNSET hold the same values (0, 0, false).
 */
package unnamed;

public final class Range {
    public final boolean inclusive;
    public final int start;
    public final int end;


    public static final Range EMPTY = new Range(0, 0, false);


    public static final Range UNSET = new Range(0, 0, false);


    public Range(int start, int end, boolean inclusive) {
        this.inclusive = inclusive;
        this.start = start;
        this.end = end;
    }

    public Range(int start, boolean inclusive, int end) {
        this.start = start;
        this.inclusive = inclusive;
        this.end = end;
    }
}
