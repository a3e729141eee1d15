package unnamed;

import java.lang.reflect.Field;

/**
 * Fluent reflection on an object (given a Class, on its statics): fields by name in the class and its
 * supers, methods by name and arguments. Failures answer null.
 */
public class FluentReflector {
    public final Object target;
    /** The same as target, under the name some callers read. */
    public final Object value;
    private final Class<?> type;
    private final boolean isClass;

    public FluentReflector(Object target) {
        this.target = target;
        this.value = target;
        this.isClass = target instanceof Class;
        this.type = isClass ? (Class<?>) target : target == null ? Object.class : target.getClass();
    }

    private Object receiver() {
        return isClass ? null : target;
    }

    public Field findField(String name) {
        try {
            return ref.RefClass.findField(type, name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    public Object getField(String name) {
        try {
            return findField(name).get(receiver());
        } catch (Exception e) {
            return null;
        }
    }

    public Object getFieldValue(String name) {
        return getField(name);
    }

    public Object read(String name) {
        return getField(name);
    }

    public Object get(String name) {
        return getField(name);
    }

    public FluentReflector field(String name) {
        return new FluentReflector(getField(name));
    }

    public FluentReflector getFieldAccess(String name) {
        return field(name);
    }

    public boolean setField(String name, Object value) {
        try {
            findField(name).set(receiver(), value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean set(String name, Object value) {
        return setField(name, value);
    }

    public FluentReflector call(String name, Object... args) {
        try {
            return new FluentReflector(ref.RefClass.findMethod(type, name, args).invoke(receiver(), args));
        } catch (Exception e) {
            return new FluentReflector(null);
        }
    }
}
