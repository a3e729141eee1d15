/*
 * Reflection core behind the mirror classes. load walks a mirror's static fields and fills each
 * one with a binder built through that field type's (Class, Field) constructor. Those binders call
 * findField, findMethods or findConstructors here, taking the member name from the mirror field
 * and optional parameter types from its annotation through paramTypes. At call time, pick chooses
 * among overloads by argument count and runtime types. Loading by class name never throws: a
 * missing class yields a null TYPE and leaves every field null, so callers must null-check before
 * use.
 */
package ref;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds a mirror class to the framework class it stands for: every static field of the mirror whose
 * type has a (Class, Field) constructor gets an instance bound by the field's name; a member the
 * target lacks leaves its field null.
 */
public class RefClass {

    protected RefClass() {
    }

    public static Class<?> load(Class<?> mirror, String className) {
        try {
            // Passing false to forName means the target class's static initializer does not run
            // here. Any Throwable, including a missing class, answers null.
            return load(mirror, Class.forName(className, false, RefClass.class.getClassLoader()));
        } catch (Throwable e) {
            return null;
        }
    }

    public static Class<?> load(Class<?> mirror, Class<?> real) {
        if (real == null) return null;
        for (Field field : mirror.getDeclaredFields()) {
            // Skips instance fields and primitives. A static Class field such as TYPE is also
            // tried, but Class has no public (Class, Field) constructor, so getConstructor throws
            // and the field is skipped.
            if (!Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) continue;
            try {
                // getConstructor sees only public constructors. The Ref* binders throw from their
                // constructors when the member is missing; newInstance wraps that exception, and
                // the catch below leaves the field null.
                Constructor<?> c = field.getType().getConstructor(Class.class, Field.class);
                field.setAccessible(true);
                // The receiver is null because every mirror field reaching here is static.
                field.set(null, c.newInstance(real, field));
            } catch (Throwable ignored) {
                // the target lacks this member: the field stays null
            }
        }
        // Returns the target class so that the mirror's TYPE field can hold it.
        return real;
    }

    /** Parameter types named on the mirror field by any annotation with a Class[] or String[] value. */
    public static Class<?>[] paramTypes(Field field) {
        // The first annotation whose value() yields a Class[], a String or a String[] wins, and
        // annotations without value() are skipped. A name that cannot be loaded raises
        // IllegalStateException; during load this leaves the mirror field null.
        for (Annotation a : field.getAnnotations()) {
            Object v;
            try {
                v = a.annotationType().getMethod("value").invoke(a);
            } catch (Throwable e) {
                continue;
            }
            if (v instanceof Class[]) return (Class<?>[]) v;
            // A single String is wrapped into a one-element array so that the next branch handles
            // both forms.
            if (v instanceof String) v = new String[]{(String) v};
            if (v instanceof String[]) {
                String[] names = (String[]) v;
                Class<?>[] types = new Class<?>[names.length];
                for (int i = 0; i < names.length; i++) {
                    try {
                        types[i] = forName(names[i]);
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return types;
            }
        }
        return null;
    }

    /**
     * Resolves primitive names and strips "[]" suffixes recursively. For example, "int[][]"
     * reduces to "int[]" and then "int". The array classes are then rebuilt from zero-length
     * arrays: int.class becomes int[].class, which becomes int[][].class.
     */
    static Class<?> forName(String name) throws ClassNotFoundException {
        switch (name) {
            case "int": return int.class;
            case "long": return long.class;
            case "boolean": return boolean.class;
            case "float": return float.class;
            case "double": return double.class;
            case "byte": return byte.class;
            case "short": return short.class;
            case "char": return char.class;
            default:
                if (name.endsWith("[]")) {
                    return java.lang.reflect.Array.newInstance(forName(name.substring(0, name.length() - 2)), 0).getClass();
                }
                // Other names load without initialization through this class's loader, the same
                // way load does.
                return Class.forName(name, false, RefClass.class.getClassLoader());
        }
    }

    public static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        // Walks from cls up the superclass chain, so the closest declaration wins when a subclass
        // shadows a field. Interfaces are not searched. A field not found anywhere in the chain
        // throws NoSuchFieldException.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(cls.getName() + "." + name);
    }

    /** The methods of that name (or only the one with the annotated parameter types). */
    static List<Method> findMethods(Class<?> cls, Field field) throws NoSuchMethodException {
        String name = field.getName();
        Class<?>[] types = paramTypes(field);
        List<Method> found = new ArrayList<>();
        // With annotated types, the first class up the chain that declares exactly that signature
        // wins. Without them, all non-bridge overloads come from the nearest class declaring the
        // name, so same-named methods from superclasses are not merged in.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            if (types != null) {
                try {
                    found.add(c.getDeclaredMethod(name, types));
                    break;
                } catch (NoSuchMethodException ignored) {
                    continue;
                }
            }
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && !m.isBridge()) found.add(m);
            }
            if (!found.isEmpty()) break;
        }
        // An interface has no superclass, so only its own declared methods were seen above.
        // getMethods adds the public ones it inherits from its superinterfaces.
        if (found.isEmpty() && cls.isInterface()) {
            for (Method m : cls.getMethods()) if (m.getName().equals(name)) found.add(m);
        }
        if (found.isEmpty()) throw new NoSuchMethodException(cls.getName() + "." + name);
        for (Method m : found) m.setAccessible(true);
        return found;
    }

    static List<Constructor<?>> findConstructors(Class<?> cls, Field field) throws NoSuchMethodException {
        Class<?>[] types = paramTypes(field);
        List<Constructor<?>> found = new ArrayList<>();
        // With annotated types, only that exact constructor is requested, and
        // getDeclaredConstructor throws NoSuchMethodException itself if it is absent. Otherwise
        // every declared constructor becomes a candidate.
        if (types != null) {
            found.add(cls.getDeclaredConstructor(types));
        } else {
            for (Constructor<?> c : cls.getDeclaredConstructors()) found.add(c);
        }
        if (found.isEmpty()) throw new NoSuchMethodException(cls.getName() + ".<init>");
        for (Constructor<?> c : found) c.setAccessible(true);
        return found;
    }

    /** Of several overloads, the first whose parameters take these arguments. */
    public static int pick(Class<?>[][] params, Object[] args) {
        // A single candidate is returned without checking the arguments, so a mismatch shows up
        // only when the call itself throws.
        if (params.length == 1) return 0;
        int n = args == null ? 0 : args.length;
        outer:
        for (int i = 0; i < params.length; i++) {
            // Candidates are matched first on parameter count. Each non-null argument must then be
            // an instance of the parameter type, boxed for primitives, and null fits any reference
            // parameter but no primitive. For example, with overloads (String) and (int) and the
            // argument 5, the Integer fails String but matches int's box, giving index 1. An
            // Integer does not match a long parameter.
            if (params[i].length != n) continue;
            for (int j = 0; j < n; j++) {
                if (args[j] != null && !box(params[i][j]).isInstance(args[j])) continue outer;
                if (args[j] == null && params[i][j].isPrimitive()) continue outer;
            }
            return i;
        }
        // When no candidate fits, the first one is used.
        return 0;
    }

    /**
     * Maps primitives to their wrappers for the isInstance test. void.class falls through to
     * Void.class.
     */
    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == byte.class) return Byte.class;
        if (c == short.class) return Short.class;
        if (c == char.class) return Character.class;
        return Void.class;
    }

    static boolean isStatic(Member m) {
        return Modifier.isStatic(m.getModifiers());
    }

    /** The method of that name (in the class or its supers) that takes these arguments. */
    public static Method findMethod(Class<?> cls, String name, Object[] args) throws NoSuchMethodException {
        List<Method> found = new ArrayList<>();
        // Unlike findMethods, this collects overloads from every class in the chain, nearest class
        // first. When a subclass overload and a superclass overload both fit, the subclass's is
        // chosen. Order within one class follows getDeclaredMethods, which is unspecified.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) if (m.getName().equals(name) && !m.isBridge()) found.add(m);
        }
        if (found.isEmpty()) throw new NoSuchMethodException(cls.getName() + "." + name);
        Class<?>[][] params = new Class<?>[found.size()][];
        for (int i = 0; i < params.length; i++) params[i] = found.get(i).getParameterTypes();
        Method m = found.get(pick(params, args));
        m.setAccessible(true);
        return m;
    }
}
