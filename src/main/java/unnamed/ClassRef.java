/*
 * Immutable holder for one Class reference, fixed at construction.
 */
package unnamed;

public final class ClassRef {
    public final Class type;

    public ClassRef(Class type) {
        this.type = type;
    }
}
