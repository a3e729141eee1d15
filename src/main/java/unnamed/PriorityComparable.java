/*
 * Ranks a candidate format by two flags, compared in order through OrderingChain's
 * compareFalseFirst. The first is whether its format support passes
 * BaseRenderer.isFormatSupported. The second is whether the lowest bit of its selectionFlags is
 * set, and it only matters when the first ties.
 */
package unnamed;

public final class PriorityComparable implements Comparable {
    public final boolean isHighPriority;
    public final boolean isMatch;

    public PriorityComparable(AudioSampleBuffer format, int formatSupport) {
        this.isHighPriority = (format.selectionFlags & 1) != 0;
        this.isMatch = BaseRenderer.isFormatSupported(formatSupport, false);
    }

    @Override
    public final int compareTo(Object other) {
        PriorityComparable priorityComparable2 = (PriorityComparable) other;
        OrderingChain chain = OrderingChain.START.compareFalseFirst(this.isMatch, priorityComparable2.isMatch);
        boolean otherHighPriority = priorityComparable2.isHighPriority;
        return chain.compareFalseFirst(this.isHighPriority, otherHighPriority).result();
    }
}
