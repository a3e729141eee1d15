/*
 * Wraps ref.Reflect so that callers can read fields through several alias names. Each factory here
 * builds this subclass, and each getter alias routes to the inherited get, which throws
 * ReflectException when the field is missing.
 */
package com.welrovex.chaos.tools.utils;

/** ref.Reflect under the name the engine's hook code imports. */
public class Reflect extends ref.Reflect {
    private Reflect(Object object, Class<?> type, boolean isClass) {
        super(object, type, isClass);
    }

    /**
     * A null object falls back to Object.class as its type, so any later field lookup searches
     * only Object and fails.
     */
    public static Reflect on(Object object) {
        return new Reflect(object, object == null ? Object.class : object.getClass(), false);
    }

    public static Reflect on(Class<?> cls) {
        return new Reflect(cls, cls, true);
    }

    public static Reflect on(String className) {
        try {
            return on(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    public static Reflect onClass(Class<?> cls) {
        return on(cls);
    }

    public static Reflect of(Object object) {
        return on(object);
    }

    public Object getField(String name) {
        return get(name);
    }

    public Object getFieldValue(String name) {
        return get(name);
    }

    public Object readField(String name) {
        return get(name);
    }

    public Object getStatic(String name) {
        return get(name);
    }

    /**
     * Returns this rather than the field value, so that calls can be chained.
     */
    public Reflect setField(String name, Object value) {
        set(name, value);
        return this;
    }
}
