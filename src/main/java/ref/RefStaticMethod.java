/*
 * Holds the static methods that RefClass.findMethods finds under the mirror field's name, with
 * each candidate's parameter types cached. Each call lets RefClass.pick choose one by its
 * arguments and invokes it with no receiver. invoke turns failures into null, while
 * invokeThrowable passes on the target's own exception.
 */
package ref;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/** A static method of the target class, bound like {@link RefMethod}. */
public class RefStaticMethod<T> {
    protected final Method[] methods;
    private final Class<?>[][] params;

    /**
     * When nothing is found this constructor throws and the mirror field stays null, so callers
     * must null-check before invoke.
     */
    public RefStaticMethod(Class<?> cls, Field mirror) throws NoSuchMethodException {
        List<Method> found = RefClass.findMethods(cls, mirror);
        methods = found.toArray(new Method[0]);
        params = new Class<?>[methods.length][];
        for (int i = 0; i < methods.length; i++) params[i] = methods[i].getParameterTypes();
    }

    /** Calls it; any failure answers null. */
    public T invoke(Object... args) {
        try {
            return invokeThrowable(args);
        } catch (Throwable e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public T invokeThrowable(Object... args) throws Throwable {
        try {
            // Method.invoke ignores the receiver for a static method, so null is passed.
            return (T) methods[RefClass.pick(params, args)].invoke(null, args);
        } catch (InvocationTargetException e) {
            // Unwraps the exception so that callers see what the target method threw.
            throw e.getCause() != null ? e.getCause() : e;
        }
    }

    /**
     * Returns the first candidate's types, which need not belong to the overload that pick would
     * choose for given arguments.
     */
    public Class<?>[] getParameterTypes() {
        return params[0];
    }

    public Method getMethod() {
        return methods[0];
    }
}
