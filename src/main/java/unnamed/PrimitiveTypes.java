package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class PrimitiveTypes {
    public static final Map PRIMITIVE_TO_WRAPPER;

    static {
        HashMap<Class<?>, Class<?>> primitiveToWrapper = new HashMap<>(16);
        HashMap<Class<?>, Class<?>> wrapperToPrimitive = new HashMap<>(16);

        Class[] types = {
                boolean.class, byte.class, char.class, double.class,
                float.class, int.class, long.class, short.class, void.class
        };
        Class[] wrappers = {
                Boolean.class, Byte.class, Character.class, Double.class,
                Float.class, Integer.class, Long.class, Short.class, Void.class
        };
        for (int i = 0; i < types.length; ++i) {
            primitiveToWrapper.put(types[i], wrappers[i]);
            wrapperToPrimitive.put(wrappers[i], types[i]);
        }
        PRIMITIVE_TO_WRAPPER = Collections.unmodifiableMap(primitiveToWrapper);
        Collections.unmodifiableMap(wrapperToPrimitive);
    }
}
