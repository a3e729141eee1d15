/*
 * Combines two source nodes into one pair at construction.
 */
package unnamed;

public final class DualSourceHolder {
    public final SourcePair combined;

    public DualSourceHolder(SourceNode first, SourceNode second) {
        this.combined = new SourcePair(first, second);
    }
}
