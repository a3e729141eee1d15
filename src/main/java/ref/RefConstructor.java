/*
 * Holds the candidate constructors that RefClass.findConstructors returns for the target class.
 * Their parameter types are cached once, so each call only runs RefClass.pick. newInstance turns
 * every failure into null, while newInstanceThrowable unwraps and rethrows the constructor's own
 * exception.
 */
package ref;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/** A constructor of the target class, chosen by the annotated parameter types or by the arguments. */
public class RefConstructor<T> {
    protected final Constructor<?>[] ctors;
    private final Class<?>[][] params;

    /**
     * Throws NoSuchMethodException when nothing matches, which leads RefClass.load to leave the
     * mirror field null.
     */
    public RefConstructor(Class<?> cls, Field mirror) throws NoSuchMethodException {
        List<Constructor<?>> found = RefClass.findConstructors(cls, mirror);
        ctors = found.toArray(new Constructor<?>[0]);
        params = new Class<?>[ctors.length][];
        for (int i = 0; i < ctors.length; i++) params[i] = ctors[i].getParameterTypes();
    }

    /** A new instance; any failure answers null. */
    public T newInstance(Object... args) {
        try {
            return newInstanceThrowable(args);
        } catch (Throwable e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public T newInstanceThrowable(Object... args) throws Throwable {
        try {
            // The args array goes straight to Constructor.newInstance, and pick treats a null
            // array as zero arguments.
            return (T) ctors[RefClass.pick(params, args)].newInstance(args);
        } catch (InvocationTargetException e) {
            // Rethrows what the constructor itself threw instead of the reflection wrapper,
            // falling back to the wrapper when it has no cause.
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
