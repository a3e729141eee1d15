package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/** A script number. */
public final class NumberValue implements JsValue {
    public final Double value;

    public NumberValue(Double value) {
        this.value = value;
    }

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public JsValue invoke(String name, CallContext context, ArrayList args) {
        if ("toString".equals(name)) {
            return new StringValue(asString());
        }
        throw new IllegalArgumentException(name + " is not a function of a number");
    }

    /** Whole numbers print without a fraction: 3.0 gives "3". */
    @Override
    public String asString() {
        double d = value;
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
            return Long.toString((long) d);
        }
        return value.toString();
    }

    @Override
    public Double asNumber() {
        return value;
    }

    /** 0 and NaN are false. */
    @Override
    public Boolean asBoolean() {
        return !(value == 0.0 || value.isNaN());
    }

    @Override
    public Iterator keyIterator() {
        return Collections.emptyIterator();
    }

    @Override
    public JsValue copy() {
        return new NumberValue(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumberValue && ((NumberValue) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
