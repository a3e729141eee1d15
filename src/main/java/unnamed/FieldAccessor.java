/*
 * Looks up a declared field by name, makes it accessible once in the constructor, and then reads
 * or writes it by reflection, hiding every failure.
 */
package unnamed;

import java.lang.reflect.Field;

public class FieldAccessor {

    private java.lang.reflect.Field field;

    /**
     * Only the name of the given Field is used, and the lookup is on cls alone, so an inherited
     * field is not found and NoSuchFieldException is thrown.
     */
    public FieldAccessor(Class<?> cls, Field field) throws NoSuchFieldException {
        this.field = cls.getDeclaredField(field.getName());
        this.field.setAccessible(true);
    }

    public Object get(Object receiver) {
        try {
            return field.get(receiver);
        } catch (Exception e) {
            // Any failure, such as a receiver of the wrong type, reads as null, the same as a real
            // null value.
            return null;
        }
    }

    public void set(Object receiver, Object value){
        try {
            // Failures are swallowed, so a failed write leaves the field unchanged and gives no
            // signal.
            field.set(receiver, value);
        } catch (Exception e) {
        }
    }

}
