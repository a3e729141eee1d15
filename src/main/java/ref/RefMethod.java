package ref;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** An instance method of a framework class (all overloads of the name; the call picks the one the arguments fit). */
public class RefMethod<T> {
    final Method[] methods;
    final Class<?>[][] params;
    final int bound;

    RefMethod(Method[] methods, Method bound) {
        this.methods = methods;
        this.params = new Class<?>[methods.length][];
        int b = 0;
        for (int i = 0; i < methods.length; i++) {
            params[i] = methods[i].getParameterTypes();
            if (methods[i] == bound) b = i;
        }
        this.bound = b;
    }

    public T invoke(Object receiver, Object... args) {
        try {
            return invokeThrowable(receiver, args);
        } catch (Throwable e) {
            Log.w(RefClass.TAG, "invoke " + methods[bound] + ": " + e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public T invokeThrowable(Object receiver, Object... args) throws Throwable {
        try {
            return (T) methods[RefClass.choose(params, bound, args)].invoke(receiver, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }

    public Class<?>[] getParameterTypes() {
        return params[bound].clone();
    }

    public Method getMethod() {
        return methods[bound];
    }
}
