package ref;

import java.lang.reflect.Field;

public class RefStaticField<T> {
    private final Field field;

    public RefStaticField(Class<?> cls, Field mirror) throws NoSuchFieldException {
        field = RefClass.findField(cls, mirror.getName());
    }

    @SuppressWarnings("unchecked")
    public T get() {
        try {
            return (T) field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    public void set(T value) {
        try {
            field.set(null, value);
        } catch (Exception ignored) {
        }
    }

    public Class<?> type() {
        return field.getType();
    }
}
