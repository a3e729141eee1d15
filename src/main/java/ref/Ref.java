package ref;

/** Short name of {@link Reflect} some callers use. */
public final class Ref {
    private Ref() {
    }

    public static Reflect on(Object object) {
        return Reflect.on(object);
    }

    public static Reflect on(Class<?> clazz) {
        return Reflect.on(clazz);
    }

    public static Reflect on(String className) {
        return Reflect.on(className);
    }
}
