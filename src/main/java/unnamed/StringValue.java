/*
 * Wraps a Java string as a script value that converts to text, number and boolean by script-like
 * rules, answers four string methods by name, and lists its keys as the decimal indexes of its
 * characters. Equality and hashing go by the wrapped text, so wrappers of equal text match as
 * keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** A script string; its keys are its character indexes. */
public final class StringValue implements JsValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public JsValue invoke(String name, CallContext context, ArrayList args) {
        switch (name) {
            case "toString":
                return this;
            case "toUpperCase":
                return new StringValue(value.toUpperCase());
            case "toLowerCase":
                return new StringValue(value.toLowerCase());
            case "trim":
                return new StringValue(value.trim());
            default:
                // Any method name not listed here throws rather than yielding a value.
                throw new IllegalArgumentException(name + " is not a function of a string");
        }
    }

    @Override
    public String asString() {
        return value;
    }

    /** The number the text spells (0 for empty text), NaN when it is none. */
    @Override
    public Double asNumber() {
        // Surrounding whitespace goes first, so " 42 " gives 42.0 and "  " gives 0.0.
        String text = value.trim();
        if (text.isEmpty()) {
            return 0.0;
        }
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public Boolean asBoolean() {
        // Only empty text is false, so "0" and " " are true.
        return !value.isEmpty();
    }

    @Override
    public Iterator keyIterator() {
        return new Iterator() {
            int index;

            @Override
            public boolean hasNext() {
                return index < value.length();
            }

            @Override
            public Object next() {
                if (index >= value.length()) throw new NoSuchElementException();
                // Keys are made one at a time as text: "abc" yields "0", "1", "2".
                return new StringValue(String.valueOf(index++));
            }
        };
    }

    @Override
    public JsValue copy() {
        return new StringValue(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringValue && ((StringValue) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
