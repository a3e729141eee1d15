/*
 * A plain mutable holder of a size and two flags, with no behaviour of its own.
 */
package unnamed;

public final class ViewMetrics {
    public int width;
    public int height;
    public boolean visible;
    public boolean fitted;
}
