package ref;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class RefConstructor<T> {
    private Constructor<?> ctor;

    public RefConstructor(Class<?> cls, Field mirror) throws Exception {
        Class<?>[] types = RefClass.paramTypes(mirror);
        if (types != null) {
            ctor = cls.getDeclaredConstructor(types);
        } else {
            Constructor<?>[] all = cls.getDeclaredConstructors();
            ctor = all.length == 1 ? all[0] : cls.getDeclaredConstructor();
        }
        ctor.setAccessible(true);
    }

    /** Failures return null. */
    @SuppressWarnings("unchecked")
    public T newInstance(Object... args) {
        try {
            return (T) ctor.newInstance(args);
        } catch (Throwable e) {
            return null;
        }
    }
}
