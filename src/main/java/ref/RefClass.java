package ref;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Binds the static members of a mirror class to the framework class of the given name: each static
 * field whose type has a (Class, Field) constructor gets an instance; a member or class this Android
 * lacks leaves the field null. The unnamed holders (ReflectionLoader) bind through here too.
 */
public final class RefClass {

    private RefClass() {
    }

    public static Class<?> load(Class<?> mirror, String className) {
        Class<?> target;
        try {
            target = Class.forName(className, false, RefClass.class.getClassLoader());
        } catch (Throwable e) {
            return null;
        }
        return load(mirror, target);
    }

    public static Class<?> load(Class<?> mirror, Class<?> target) {
        if (target == null) return null;
        for (Field field : mirror.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()
                    || field.getType() == Class.class) continue;
            try {
                Constructor<?> ctor = field.getType().getDeclaredConstructor(Class.class, Field.class);
                ctor.setAccessible(true);
                field.setAccessible(true);
                field.set(null, ctor.newInstance(target, field));
            } catch (Throwable ignored) {
            }
        }
        return target;
    }

    /** Parameter types of a mirror member: MethodParams, then MethodReflectParams (class names). */
    static Class<?>[] paramTypes(Field field) throws ClassNotFoundException {
        MethodParams mp = field.getAnnotation(MethodParams.class);
        if (mp != null) return mp.value();
        unnamed.MethodParams ump = field.getAnnotation(unnamed.MethodParams.class);
        if (ump != null) return ump.value();
        MethodReflectParams mrp = field.getAnnotation(MethodReflectParams.class);
        if (mrp == null) return null;
        Class<?>[] types = new Class<?>[mrp.value().length];
        for (int i = 0; i < types.length; i++) types[i] = classFor(mrp.value()[i]);
        return types;
    }

    static Class<?> classFor(String name) throws ClassNotFoundException {
        switch (name) {
            case "int": return int.class;
            case "long": return long.class;
            case "boolean": return boolean.class;
            case "float": return float.class;
            case "double": return double.class;
            case "byte": return byte.class;
            case "char": return char.class;
            case "short": return short.class;
            default: return Class.forName(name, false, RefClass.class.getClassLoader());
        }
    }

    static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    static java.lang.reflect.Method findMethod(Class<?> cls, Field mirrorField) throws Exception {
        String name = mirrorField.getName();
        Class<?>[] types = paramTypes(mirrorField);
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Method m;
                if (types != null) {
                    m = c.getDeclaredMethod(name, types);
                } else {
                    m = null;
                    for (java.lang.reflect.Method each : c.getDeclaredMethods()) {
                        if (each.getName().equals(name)) {
                            m = each;
                            break;
                        }
                    }
                    if (m == null) continue;
                }
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException ignored) {
            }
        }
        if (cls.isInterface()) {
            for (java.lang.reflect.Method each : cls.getMethods()) {
                if (each.getName().equals(name)) return each;
            }
        }
        throw new NoSuchMethodException(name);
    }
}
