/*
 * Wraps one string and reports a fixed type id that is the same for every instance.
 */
package unnamed;

public final class NamedIdentifier implements TypedValue2 {
    public final String value;

    public NamedIdentifier(String str) {
        this.value = str;
    }

    @Override
    public final int getTypeId() {
        return 1852994675;
    }
}
