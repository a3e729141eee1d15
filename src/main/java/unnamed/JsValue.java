/*
 * Declares the operations every script value offers (invoke by name, string, number and boolean
 * conversion, key iteration, copy) and shares singleton instances for undefined, null, true,
 * false, the empty string and three signal values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface JsValue {
    static final UndefinedValue UNDEFINED_VALUE = new UndefinedValue();
    static final NullValue NULL_VALUE = new NullValue();
    /**
     * Named signal values returned in place of ordinary results; because each is a single shared
     * instance, a caller can recognise it by reference.
     */
    static final ReturnValue CONTINUE_SIGNAL = new ReturnValue("continue");
    static final ReturnValue BREAK_SIGNAL = new ReturnValue("break");
    static final ReturnValue RETURN_SIGNAL = new ReturnValue("return");
    static final BooleanValue TRUE_VALUE = new BooleanValue(Boolean.TRUE);
    static final BooleanValue FALSE_VALUE = new BooleanValue(Boolean.FALSE);
    static final StringValue EMPTY_STRING = new StringValue("");

    abstract JsValue invoke(String str, CallContext callContext, ArrayList args);

    abstract String asString();

    abstract Double asNumber();

    abstract Boolean asBoolean();

    abstract Iterator keyIterator();

    abstract JsValue copy();
}
