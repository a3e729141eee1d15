package unnamed;

import ref.RefClass;

/**
 * The holders' loader: binds a holder's static accessors to the framework class by name, through the
 * same mechanism as the ref.* mirrors (ref.RefClass). A class this Android lacks leaves them null.
 */
public class ReflectionLoader {
    public static Class<?> load(Class<?> holder, String className) {
        return RefClass.load(holder, className);
    }

    public static Class<?> toClass(Class<?> holder, Class<?> target) {
        return RefClass.load(holder, target);
    }
}
