/*
 * Mutable holder of a track's index, limit, value and enabled flag, exposed as public fields with
 * no methods.
 */
package unnamed;

public final class TrackInfo {
    public int index;
    public int limit;
    public int value;
    public boolean enabled;
}
