package unnamed;

import java.lang.reflect.Field;

/** Reads and writes fields of one object by name, up its class hierarchy. */
public class ObjectReflector {
    public final Object target;

    public ObjectReflector(Object target) {
        this.target = target;
    }

    public Field findField(String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    /** The value of the named field, wrapped; null value when the field is absent. */
    public ObjectReflector field(String name) {
        try {
            return new ObjectReflector(findField(name).get(target));
        } catch (Exception e) {
            return new ObjectReflector(null);
        }
    }

    public ObjectReflector setField(String name, Object value) {
        try {
            findField(name).set(target, value);
        } catch (Exception ignored) {
        }
        return this;
    }
}
