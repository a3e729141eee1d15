/*
 * A PairMatcher that compares an element's sibling index with a fixed threshold. The kind byte
 * selects the comparison, and toString formats the threshold with a pattern chosen by kind.
 */
package unnamed;

public final class IntCompareFilter extends PairMatcher {
    public final byte kind;
    public final int threshold;

    public IntCompareFilter(byte kind, int threshold) {
        this.kind = kind;
        this.threshold = threshold;
    }

    @Override
    public final boolean matches(HtmlElement root, HtmlElement element) {
        // Kind 0 tests equality, kind 1 tests greater-than, and any other kind tests less-than but
        // never matches the root. Example with threshold 2 and sibling index 1: kind 0 is false,
        // kind 1 is false, and other kinds are true unless the element is the root.
        switch (kind) {
            case 0: return element.siblingIndex() == threshold;
            case 1: return element.siblingIndex() > threshold;
            default: return (root != element) && element.siblingIndex() < threshold;
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0: return String.format("", threshold);
            case 1: return String.format("", threshold);
            default: return String.format("", threshold);
        }
    }
}
