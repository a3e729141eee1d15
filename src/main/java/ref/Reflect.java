package ref;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Fluent reflection on one object or class: field reads and writes, method calls found by name and
 * argument types up the class hierarchy.
 */
public class Reflect {
    protected final Object object;
    protected final boolean isClass;

    protected Reflect(Object object, boolean isClass) {
        this.object = object;
        this.isClass = isClass;
    }

    public static Reflect on(Object object) {
        return new Reflect(object, false);
    }

    public static Reflect on(String className) {
        try {
            return onClass(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    public static Reflect onClass(Class<?> cls) {
        return new Reflect(cls, true);
    }

    public static Reflect of(Object object) {
        return on(object);
    }

    public Class<?> type() {
        return isClass ? (Class<?>) object : object.getClass();
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    public <T> T get(String name) {
        return field(name).get();
    }

    public <T> T getStatic(String name) {
        return get(name);
    }

    public Object getFieldValue(String name) {
        return get(name);
    }

    public Object readField(String name) {
        return get(name);
    }

    public Object getField(String name) {
        return get(name);
    }

    public Reflect setField(String name, Object value) {
        return set(name, value);
    }

    /** The field's value, or null where it can't be read. */
    public <T> T safeGet(String name) {
        try {
            return get(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Sets the field where it exists; returns whether it was set. */
    public boolean safeSet(String name, Object value) {
        try {
            set(name, value);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public Reflect field(String name) {
        try {
            Field f = RefClass.findField(type(), name);
            return on(f.get(isClass ? null : object));
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    public Reflect set(String name, Object value) {
        try {
            RefClass.findField(type(), name).set(isClass ? null : object, value);
            return this;
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    public Reflect call(String name, Object... args) {
        Class<?>[] types = types(args);
        for (Class<?> c = type(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && match(m.getParameterTypes(), types)) {
                    try {
                        m.setAccessible(true);
                        Object result = m.invoke(isClass ? null : object, args);
                        return m.getReturnType() == void.class ? on(object) : on(result);
                    } catch (Exception e) {
                        throw new ReflectException(e);
                    }
                }
            }
        }
        throw new ReflectException(new NoSuchMethodException(name));
    }

    public Reflect create(Object... args) {
        Class<?>[] types = types(args);
        for (Constructor<?> c : type().getDeclaredConstructors()) {
            if (match(c.getParameterTypes(), types)) {
                try {
                    c.setAccessible(true);
                    return on(c.newInstance(args));
                } catch (Exception e) {
                    throw new ReflectException(e);
                }
            }
        }
        throw new ReflectException(new NoSuchMethodException("<init>"));
    }

    private static Class<?>[] types(Object[] args) {
        Class<?>[] types = new Class<?>[args == null ? 0 : args.length];
        for (int i = 0; i < types.length; i++) types[i] = args[i] == null ? null : args[i].getClass();
        return types;
    }

    private static boolean match(Class<?>[] declared, Class<?>[] actual) {
        if (declared.length != actual.length) return false;
        for (int i = 0; i < declared.length; i++) {
            if (actual[i] == null) {
                if (declared[i].isPrimitive()) return false;
                continue;
            }
            if (!box(declared[i]).isAssignableFrom(actual[i])) return false;
        }
        return true;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == byte.class) return Byte.class;
        if (c == char.class) return Character.class;
        if (c == short.class) return Short.class;
        return Void.class;
    }

    public static class ReflectException extends RuntimeException {
        public ReflectException(Throwable cause) {
            super(cause);
        }
    }
}
