/*
 * Answers every request with fixed values: "undefined" as text, NaN as a number, false as a
 * boolean, and no keys. Calling a method throws IllegalStateException naming it, and copy returns
 * this same instance because it holds no state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/** The script value undefined. */
public final class UndefinedValue implements JsValue {
    @Override
    public JsValue invoke(String name, CallContext context, ArrayList args) {
        throw new IllegalStateException("Cannot call " + name + " on undefined");
    }

    @Override
    public String asString() {
        return "undefined";
    }

    @Override
    public Double asNumber() {
        return Double.NaN;
    }

    @Override
    public Boolean asBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public Iterator keyIterator() {
        return Collections.emptyIterator();
    }

    @Override
    public JsValue copy() {
        return this;
    }
}
