/*
 * Wraps one static field found by RefClass.findField. get and set pass a null receiver and turn
 * any reflection failure into null or false.
 */
package ref;

import java.lang.reflect.Field;

/** A static field of the target class, bound by the mirror field's name. */
public class RefStaticField<T> {
    protected final Field field;

    public RefStaticField(Class<?> cls, Field mirror) throws NoSuchFieldException {
        field = RefClass.findField(cls, mirror.getName());
    }

    @SuppressWarnings("unchecked")
    public T get() {
        try {
            // The first read of a static field can run the target's static initializer, which
            // RefClass.load avoided.
            return (T) field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns false on failure instead of throwing, so callers must check the result to know
     * whether the write happened.
     */
    public boolean set(Object value) {
        try {
            field.set(null, value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public Class<?> type() {
        return field.getType();
    }

    public Field getField() {
        return field;
    }
}
