package ref;

import android.util.Log;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds the static Ref* fields of a mirror class to the members of the same name of the real class.
 * A member (or class) this Android lacks leaves the field null.
 */
public final class RefClass {
    static final String TAG = "RefClass";

    private RefClass() {
    }

    public static Class<?> load(Class<?> mirror, String realClassName) {
        Class<?> real;
        try {
            real = Class.forName(realClassName, false, RefClass.class.getClassLoader());
        } catch (Throwable e) {
            return null;
        }
        return load(mirror, real);
    }

    public static Class<?> load(Class<?> mirror, Class<?> real) {
        if (real == null) return null;
        for (Field f : mirror.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) continue;
            Class<?> type = f.getType();
            try {
                Object value = null;
                if (type == RefField.class || type == RefStaticField.class) {
                    Field target = findField(real, f.getName());
                    if (target != null) {
                        value = type == RefField.class ? new RefField<>(target) : new RefStaticField<>(target);
                    }
                } else if (type == RefMethod.class || type == RefStaticMethod.class) {
                    List<Method> methods = findMethods(real, f.getName());
                    if (!methods.isEmpty()) {
                        Method[] all = methods.toArray(new Method[0]);
                        Method bound = pick(all, paramTypes(f));
                        value = type == RefMethod.class ? new RefMethod<>(all, bound) : new RefStaticMethod<>(all, bound);
                    }
                } else if (type == RefConstructor.class) {
                    Constructor<?>[] all = real.getDeclaredConstructors();
                    if (all.length > 0) {
                        for (Constructor<?> c : all) c.setAccessible(true);
                        value = new RefConstructor<>(all, pick(all, paramTypes(f)));
                    }
                }
                if (value != null) {
                    f.setAccessible(true);
                    f.set(null, value);
                }
            } catch (Throwable e) {
                Log.w(TAG, "bind " + mirror.getName() + "." + f.getName() + ": " + e);
            }
        }
        return real;
    }

    static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    static List<Method> findMethods(Class<?> cls, String name) {
        List<Method> out = new ArrayList<>();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.getName().equals(name)) {
                        m.setAccessible(true);
                        out.add(m);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        if (out.isEmpty() && cls.isInterface()) {
            try {
                for (Method m : cls.getMethods()) if (m.getName().equals(name)) out.add(m);
            } catch (Throwable ignored) {
            }
        }
        return out;
    }

    private static Class<?>[] paramTypes(Field f) throws ClassNotFoundException {
        MethodParams p = f.getAnnotation(MethodParams.class);
        if (p != null) return p.value();
        MethodReflectParams r = f.getAnnotation(MethodReflectParams.class);
        if (r == null) return null;
        Class<?>[] types = new Class<?>[r.value().length];
        for (int i = 0; i < types.length; i++) types[i] = classForName(r.value()[i]);
        return types;
    }

    private static Class<?> classForName(String name) throws ClassNotFoundException {
        switch (name) {
            case "int": return int.class;
            case "long": return long.class;
            case "boolean": return boolean.class;
            case "byte": return byte.class;
            case "char": return char.class;
            case "short": return short.class;
            case "float": return float.class;
            case "double": return double.class;
            default: return Class.forName(name);
        }
    }

    /** The overload with these parameter types (throws if none); the first one when no types are given. */
    private static <M extends AccessibleObject & Member> M pick(M[] all, Class<?>[] types) throws NoSuchMethodException {
        if (types == null) return all[0];
        for (M m : all) {
            Class<?>[] p = m instanceof Method ? ((Method) m).getParameterTypes() : ((Constructor<?>) m).getParameterTypes();
            if (java.util.Arrays.equals(p, types)) return m;
        }
        throw new NoSuchMethodException(all[0].getName());
    }

    /** Among the overloads, the one whose parameters accept the arguments (the bound one if it does). */
    static int choose(Class<?>[][] params, int bound, Object[] args) {
        if (params.length == 1 || accepts(params[bound], args)) return bound;
        for (int i = 0; i < params.length; i++) if (accepts(params[i], args)) return i;
        return bound;
    }

    private static boolean accepts(Class<?>[] p, Object[] args) {
        int n = args == null ? 0 : args.length;
        if (p.length != n) return false;
        for (int i = 0; i < n; i++) {
            Class<?> t = box(p[i]);
            if (args[i] == null ? p[i].isPrimitive() : !t.isInstance(args[i])) return false;
        }
        return true;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == byte.class) return Byte.class;
        if (c == char.class) return Character.class;
        if (c == short.class) return Short.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        return Void.class;
    }
}
