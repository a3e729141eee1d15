/*
 * Fluent wrapper around an object or a class. Each field read or method call wraps its result in a
 * new Reflect, so chains step from value to value. Field lookups use RefClass.findField on the
 * type recorded at creation, and method calls use RefClass.findMethod, which picks an overload by
 * the runtime arguments. A Reflect made from a Class works on statics and passes null as the
 * receiver.
 */
package ref;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Fluent reflection on an object (or, given a Class or class name, on its statics): fields by name in
 * the class and its supers, methods by name and arguments. get/set/call throw ReflectException on
 * failure; safeGet/safeSet ignore it.
 */
public class Reflect {
    /**
     * The wrapped value: the instance itself, or the Class object when isClass is set.
     */
    protected final Object object;
    protected final Class<?> type;
    /**
     * Tells receiver() to pass null. Values read through field or call are wrapped with
     * on(Object), so a Class obtained that way is treated as an instance of java.lang.Class rather
     * than as a holder of statics.
     */
    private final boolean isClass;

    protected Reflect(Object object, Class<?> type, boolean isClass) {
        this.object = object;
        this.type = type;
        this.isClass = isClass;
    }

    public static Reflect on(Object object) {
        // A null object gets the type Object.class, so further field lookups or calls on it throw
        // ReflectException.
        return new Reflect(object, object == null ? Object.class : object.getClass(), false);
    }

    public static Reflect on(Class<?> cls) {
        return new Reflect(cls, cls, true);
    }

    public static Reflect on(String className) {
        try {
            // This forName call initializes the class, unlike RefClass.load.
            return on(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    public static Reflect onClass(Class<?> cls) {
        return on(cls);
    }

    private Object receiver() {
        return isClass ? null : object;
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        // Reads the field through field(name) and unwraps the value. The cast is unchecked, so a
        // wrong T fails at the caller's assignment.
        return (T) field(name).object;
    }

    public <T> T safeGet(String name) {
        try {
            return get(name);
        } catch (Throwable e) {
            return null;
        }
    }

    public Reflect field(String name) {
        try {
            Object v = RefClass.findField(type, name).get(receiver());
            // Wraps the value even when it is null, giving a Reflect of type Object.
            return on(v);
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    public Reflect set(String name, Object value) {
        try {
            java.lang.reflect.Field f = RefClass.findField(type, name);
            f.set(receiver(), value);
            return this;
        } catch (Exception e) {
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

    public Reflect call(String name, Object... args) {
        try {
            Method m = RefClass.findMethod(type, name, args);
            // A void method yields null, which wraps to a Reflect over null.
            return on(m.invoke(receiver(), args));
        } catch (InvocationTargetException e) {
            // Unwraps the exception so that the ReflectException carries the target method's own
            // exception as its cause.
            throw new ReflectException(e.getCause());
        } catch (Exception e) {
            throw new ReflectException(e);
        }
    }

    public static class ReflectException extends RuntimeException {
        public ReflectException(Throwable cause) {
            super(cause);
        }
    }
}
