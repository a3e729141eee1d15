/*
 * Wraps one instance field found by RefClass.findField in the target class or its superclasses.
 * get and set take the receiver object and turn any reflection failure into null or false.
 */
package ref;

import java.lang.reflect.Field;

/** An instance field of the target class, bound by the mirror field's name. */
public class RefField<T> {
    protected final Field field;

    public RefField(Class<?> cls, Field mirror) throws NoSuchFieldException {
        // A missing field throws NoSuchFieldException, which RefClass.load catches, leaving the
        // mirror field null.
        field = RefClass.findField(cls, mirror.getName());
    }

    @SuppressWarnings("unchecked")
    public T get(Object obj) {
        try {
            // The cast to T is unchecked, so a wrong T surfaces as ClassCastException at the
            // caller.
            return (T) field.get(obj);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean set(Object obj, Object value) {
        try {
            // A receiver of the wrong class or a value of the wrong type makes this return false
            // rather than throw.
            field.set(obj, value);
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
