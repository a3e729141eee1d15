package ref;

import java.lang.reflect.Field;

public class RefField<T> {
    private final Field field;

    public RefField(Class<?> cls, Field mirror) throws NoSuchFieldException {
        field = RefClass.findField(cls, mirror.getName());
    }

    @SuppressWarnings("unchecked")
    public T get(Object object) {
        try {
            return (T) field.get(object);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean set(Object object, T value) {
        try {
            field.set(object, value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public Class<?> type() {
        return field.getType();
    }

    public Field field() {
        return field;
    }
}
