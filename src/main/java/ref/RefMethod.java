package ref;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RefMethod<T> {
    private final Method method;

    public RefMethod(Class<?> cls, Field mirror) throws Exception {
        method = RefClass.findMethod(cls, mirror);
    }

    /** Failures return null, as if the method returned nothing. */
    @SuppressWarnings("unchecked")
    public T invoke(Object receiver, Object... args) {
        try {
            return (T) method.invoke(receiver, args);
        } catch (Throwable e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public T invokeWithException(Object receiver, Object... args) throws Throwable {
        try {
            return (T) method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }

    public T invokeThrowable(Object receiver, Object... args) throws Throwable {
        return invokeWithException(receiver, args);
    }

    public Class<?>[] getParameterTypes() {
        return method.getParameterTypes();
    }

    public Method method() {
        return method;
    }
}
