/*
 * Wraps a boxed Boolean as a script value: it converts to text and to a number, answers only a
 * toString call, has no keys, and compares by the wrapped value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/** A script boolean. */
public final class BooleanValue implements JsValue {
    public final Boolean value;

    public BooleanValue(Boolean value) {
        this.value = value;
    }

    @Override
    public JsValue invoke(String name, CallContext context, ArrayList args) {
        // toString is the only callable name; any other name throws, and the context and arguments
        // are ignored.
        if ("toString".equals(name)) {
            return new StringValue(asString());
        }
        throw new IllegalArgumentException(name + " is not a function of a boolean");
    }

    @Override
    public String asString() {
        return value.toString();
    }

    @Override
    public Double asNumber() {
        // true gives 1.0 and false gives 0.0.
        return value ? 1.0 : 0.0;
    }

    @Override
    public Boolean asBoolean() {
        return value;
    }

    @Override
    public Iterator keyIterator() {
        return Collections.emptyIterator();
    }

    @Override
    public JsValue copy() {
        return new BooleanValue(value);
    }

    @Override
    public boolean equals(Object o) {
        // Equal to another BooleanValue with the same Boolean, and hashCode agrees with this, so
        // both work as map keys.
        return o instanceof BooleanValue && ((BooleanValue) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
