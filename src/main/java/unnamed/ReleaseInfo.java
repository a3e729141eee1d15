/*
 * Mutable holder for an integer version and a name.
 */
package unnamed;

public final class ReleaseInfo {
    public int version;
    public String name;
}
