package unnamed;

/**
 * Binds a reflection holder to its framework class: the same loader as ref.RefClass, so the holders
 * here and the ref.* mirrors work alike; a member this Android lacks leaves its field null.
 */
public class ReflectionLoader {
    public static Class<?> load(Class<?> holder, String className) {
        return ref.RefClass.load(holder, className);
    }

    public static Class<?> load(Class<?> holder, Class<?> real) {
        return ref.RefClass.load(holder, real);
    }

    public static Class<?> toClass(Class<?> holder, Class<?> real) {
        return ref.RefClass.load(holder, real);
    }

    public static Class<?> toClass(Class<?> holder, String className) {
        return ref.RefClass.load(holder, className);
    }
}
