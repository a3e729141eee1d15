package com.welrovex.chaos.tools.utils;

/** The engine's name for ref.Reflect. */
public class Reflect extends ref.Reflect {
    private Reflect(Object object, boolean isClass) {
        super(object, isClass);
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
}
