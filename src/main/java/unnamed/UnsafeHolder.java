package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/** sun.misc.Unsafe, for the lock-free state fields. */
public final class UnsafeHolder {
    public static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private UnsafeHolder() {
    }

    public static long offsetOf(Class<?> type, String fieldName) {
        try {
            return UNSAFE.objectFieldOffset(type.getDeclaredField(fieldName));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
