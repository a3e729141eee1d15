package ref;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * A method of the target class, bound by the mirror field's name (and by the parameter types an
 * annotation on the field gives); of several unannotated overloads the call picks the one that takes
 * its arguments.
 */
public class RefMethod<T> {
    protected final Method[] methods;
    private final Class<?>[][] params;

    public RefMethod(Class<?> cls, Field mirror) throws NoSuchMethodException {
        List<Method> found = RefClass.findMethods(cls, mirror);
        methods = found.toArray(new Method[0]);
        params = new Class<?>[methods.length][];
        for (int i = 0; i < methods.length; i++) params[i] = methods[i].getParameterTypes();
    }

    protected Method method(Object[] args) {
        return methods[RefClass.pick(params, args)];
    }

    /** Calls it; any failure answers null. */
    public T invoke(Object receiver, Object... args) {
        try {
            return invokeThrowable(receiver, args);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Calls it, passing on what the target throws. */
    @SuppressWarnings("unchecked")
    public T invokeThrowable(Object receiver, Object... args) throws Throwable {
        try {
            return (T) method(args).invoke(receiver, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }

    public Class<?>[] getParameterTypes() {
        return params[0];
    }

    public Method getMethod() {
        return methods[0];
    }
}
