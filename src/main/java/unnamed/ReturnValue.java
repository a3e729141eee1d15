/*
 * A JsValue that stands for a control signal named by label, with value defaulting to the
 * undefined value. As a string it gives the label; as a number NaN; as a boolean false; and it has
 * no keys. Invoking a method on it throws. copy returns the same instance, since both fields are
 * final.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/** A control-flow signal (continue, break, return) a statement hands up; return carries its value. */
public final class ReturnValue implements JsValue {
    public final String label;
    public final JsValue value;

    public ReturnValue(String label) {
        this(label, JsValue.UNDEFINED_VALUE);
    }

    public ReturnValue(String label, JsValue value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public JsValue invoke(String name, CallContext context, ArrayList args) {
        // For example, calling foo on a break signal gives "Cannot call foo on a break signal".
        throw new IllegalStateException("Cannot call " + name + " on a " + label + " signal");
    }

    @Override
    public String asString() {
        return label;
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
