/*
 * Pairs a name with a ConfigRef target, both fixed at construction.
 */
package unnamed;

public final class NamedTarget {
    public final ConfigRef target;
    public final String name;

    public NamedTarget(String name, ConfigRef target) {
        this.name = name;
        this.target = target;
    }
}
