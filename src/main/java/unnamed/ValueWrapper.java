package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/** A value handed back wrapped: the value it holds is taken in its place. */
public final class ValueWrapper implements JsValue {
    public final JsValue value;

    public ValueWrapper(JsValue value) {
        this.value = value;
    }

    @Override
    public JsValue invoke(String name, CallContext context, ArrayList args) {
        return value.invoke(name, context, args);
    }

    @Override
    public String asString() {
        return value.asString();
    }

    @Override
    public Double asNumber() {
        return value.asNumber();
    }

    @Override
    public Boolean asBoolean() {
        return value.asBoolean();
    }

    @Override
    public Iterator keyIterator() {
        return value.keyIterator();
    }

    @Override
    public JsValue copy() {
        return new ValueWrapper(value.copy());
    }
}
