/*
 * Script null as a JsValue. It converts to "null", 0.0 and false, has no keys, and throws on any
 * method call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/** The script value null. */
public final class NullValue implements JsValue {
    @Override
    public JsValue invoke(String name, CallContext context, ArrayList args) {
        throw new IllegalStateException("Cannot call " + name + " on null");
    }

    @Override
    public String asString() {
        return "null";
    }

    @Override
    public Double asNumber() {
        return 0.0;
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
        // Returning the same instance is enough because the object has no state.
        return this;
    }
}
