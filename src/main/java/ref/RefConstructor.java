package ref;

import android.util.Log;

import java.lang.reflect.Constructor;

/** The constructors of a framework class; newInstance picks the one the arguments fit. */
public class RefConstructor<T> {
    final Constructor<?>[] ctors;
    final Class<?>[][] params;
    final int bound;

    RefConstructor(Constructor<?>[] ctors, Constructor<?> bound) {
        this.ctors = ctors;
        this.params = new Class<?>[ctors.length][];
        int b = 0;
        for (int i = 0; i < ctors.length; i++) {
            params[i] = ctors[i].getParameterTypes();
            if (ctors[i] == bound) b = i;
        }
        this.bound = b;
    }

    @SuppressWarnings("unchecked")
    public T newInstance(Object... args) {
        try {
            return (T) ctors[RefClass.choose(params, bound, args)].newInstance(args);
        } catch (Throwable e) {
            Log.w(RefClass.TAG, "new " + ctors[bound] + ": " + e);
            return null;
        }
    }

    public Class<?>[] getParameterTypes() {
        return params[bound].clone();
    }
}
