/*
 * Holds a target together with a start time and an end time; the constructor does not check their
 * order.
 */
package unnamed;

public final class TimedRange {
    public final RangeTarget target;
    public final long startTime;
    public final long endTime;

    public TimedRange(RangeTarget target, long startTime, long endTime) {
        this.target = target;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
