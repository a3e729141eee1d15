/*
 * Serves as an abstract script object that has an identifier and a string-keyed property map.
 * Equality and hashCode use only the identifier, so two objects with a null identifier are equal
 * only when they are the same instance. invoke answers "toString" with the identifier and passes
 * every other name to ObjectLike.invokeMember. Conversions are fixed: the number is NaN, the
 * boolean is true and the string is the identifier. copy returns the same instance, so copies
 * share the property map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ObjectValue implements JsValue, ObjectLike {
    public final HashMap properties = new HashMap();
    public final String identifier;

    public ObjectValue(String identifier) {
        this.identifier = identifier;
    }

    public abstract JsValue call(CallContext context, List args);

    @Override 
    public final JsValue invoke(String name, CallContext context, ArrayList args) {
        // "toString" never reaches invokeMember, so a property with that name does not override
        // it.
        if ("toString".equals(name)) {
            return new StringValue(this.identifier);
        }
        return ObjectLike.invokeMember(this, new StringValue(name), context, args);
    }

    @Override 
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ObjectValue)) {
            return false;
        }
        ObjectValue objectValue = (ObjectValue) object;
        String id = this.identifier;
        if (id != null) {
            return id.equals(objectValue.identifier);
        }
        return false;
    }

    @Override 
    public final void set(String key, JsValue value) {
        HashMap hashMap = this.properties;
        // Setting null deletes the key, so has() then reports false and get() returns
        // UNDEFINED_VALUE.
        if (value == null) {
            hashMap.remove(key);
        } else {
            hashMap.put(key, value);
        }
    }

    @Override 
    public final int hashCode() {
        String id = this.identifier;
        if (id != null) {
            return id.hashCode();
        }
        return 0;
    }

    @Override 
    public final String asString() {
        return this.identifier;
    }

    @Override
    public JsValue copy() {
        return this;
    }

    @Override 
    public final Double asNumber() {
        return Double.valueOf(Double.NaN);
    }

    @Override 
    public final Boolean asBoolean() {
        return true;
    }

    @Override 
    public final Iterator keyIterator() {
        return new IteratorWrapper(this.properties.keySet().iterator());
    }

    @Override 
    public final boolean has(String key) {
        return this.properties.containsKey(key);
    }

    @Override 
    public final JsValue get(String key) {
        HashMap hashMap = this.properties;
        // containsKey is checked first because the map never holds null values, so a missing key
        // maps to UNDEFINED_VALUE.
        if (hashMap.containsKey(key)) {
            return (JsValue) hashMap.get(key);
        }
        return JsValue.UNDEFINED_VALUE;
    }
}
