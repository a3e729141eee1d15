/*
 * A named value whose second base-constructor argument is always 0.
 */
package unnamed;

public final class NamedValue extends BaseNamedValue {
    public NamedValue(String name) {
        super(name, 0);
    }
}
