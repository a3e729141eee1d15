package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * A script array: values at int indexes, which may have holes. length() is one past the highest
 * index set; a hole reads as undefined.
 */
public final class ArrayValue implements JsValue {
    public final TreeMap elements = new TreeMap();

    public ArrayValue() {
    }

    public int length() {
        return elements.isEmpty() ? 0 : (Integer) elements.lastKey() + 1;
    }

    public boolean has(int index) {
        return elements.containsKey(index);
    }

    public JsValue get(int index) {
        JsValue value = (JsValue) elements.get(index);
        return value != null ? value : UNDEFINED_VALUE;
    }

    public void set(int index, JsValue value) {
        elements.put(index, value);
    }

    /** The indexes that hold a value, ascending. */
    public Iterator indices() {
        return new ArrayList(elements.keySet()).iterator();
    }

    @Override
    public JsValue invoke(String name, CallContext context, ArrayList args) {
        switch (name) {
            case "reduce":
                return MiscUtils.reduce(this, context, args, true);
            case "reduceRight":
                return MiscUtils.reduce(this, context, args, false);
            case "toString":
                return new StringValue(asString());
            default:
                throw new IllegalArgumentException(name + " is not a function of an array");
        }
    }

    /** The elements joined with ",", holes as empty text. */
    @Override
    public String asString() {
        StringBuilder sb = new StringBuilder();
        int length = length();
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            if (has(i)) {
                sb.append(get(i).asString());
            }
        }
        return sb.toString();
    }

    @Override
    public Double asNumber() {
        return Double.NaN;
    }

    @Override
    public Boolean asBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public Iterator keyIterator() {
        ArrayList keys = new ArrayList();
        for (Object index : elements.keySet()) {
            keys.add(String.valueOf(index));
        }
        return keys.iterator();
    }

    @Override
    public JsValue copy() {
        ArrayValue copy = new ArrayValue();
        copy.elements.putAll(elements);
        return copy;
    }
}
