package ref;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Fluent reflection on an object or a class: fields and methods by name, up the class hierarchy.
 * Errors come as unchecked {@link ReflectException}; the safe* forms swallow them.
 */
public class Reflect {
    private final Object object;
    private final boolean isClass;

    private Reflect(Object object, boolean isClass) {
        this.object = object;
        this.isClass = isClass;
    }

    public static Reflect on(String className) {
        try {
            return on(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    public static Reflect on(Class<?> clazz) {
        return new Reflect(clazz, true);
    }

    public static Reflect on(Object object) {
        return new Reflect(object, false);
    }

    public Class<?> type() {
        return isClass ? (Class<?>) object : object.getClass();
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        try {
            return (T) findField(name).get(isClass ? null : object);
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        }
    }

    public <T> T safeGet(String name) {
        try {
            return get(name);
        } catch (Throwable e) {
            return null;
        }
    }

    public Reflect set(String name, Object value) {
        try {
            Field f = findField(name);
            if (Modifier.isFinal(f.getModifiers())) {
                try {
                    Field mods = Field.class.getDeclaredField("accessFlags");
                    mods.setAccessible(true);
                    mods.setInt(f, f.getModifiers() & ~Modifier.FINAL);
                } catch (Throwable ignored) {
                }
            }
            f.set(isClass ? null : object, value);
            return this;
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        }
    }

    public Reflect safeSet(String name, Object value) {
        try {
            set(name, value);
        } catch (Throwable ignored) {
        }
        return this;
    }

    /** The value of a field, wrapped. */
    public Reflect field(String name) {
        Object value = get(name);
        return new Reflect(value, false);
    }

    public Reflect call(String name, Object... args) {
        Method m = method(name, args);
        try {
            Object result = m.invoke(isClass ? null : object, args);
            return new Reflect(result, false);
        } catch (InvocationTargetException e) {
            throw new ReflectException(e.getCause() != null ? e.getCause() : e);
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        }
    }

    public Reflect create(Object... args) {
        for (Constructor<?> c : type().getDeclaredConstructors()) {
            if (fits(c.getParameterTypes(), args)) {
                try {
                    c.setAccessible(true);
                    return new Reflect(c.newInstance(args), false);
                } catch (Throwable e) {
                    throw new ReflectException(e);
                }
            }
        }
        throw new ReflectException(new NoSuchMethodException(type().getName() + ".<init>"));
    }

    private Field findField(String name) {
        for (Class<?> c = type(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new ReflectException(new NoSuchFieldException(name));
    }

    private Method method(String name, Object[] args) {
        for (Class<?> c = type(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
                    m.setAccessible(true);
                    return m;
                }
            }
        }
        throw new ReflectException(new NoSuchMethodException(type().getName() + "." + name));
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                if (types[i].isPrimitive()) return false;
            } else if (!wrap(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> t) {
        if (!t.isPrimitive()) return t;
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == boolean.class) return Boolean.class;
        if (t == byte.class) return Byte.class;
        if (t == char.class) return Character.class;
        if (t == short.class) return Short.class;
        if (t == float.class) return Float.class;
        if (t == double.class) return Double.class;
        return Void.class;
    }

    public static class ReflectException extends RuntimeException {
        public ReflectException(Throwable cause) {
            super(cause);
        }
    }
}
