package ref;

import android.util.Log;

import java.lang.reflect.Field;

/** An instance field of a framework class. */
public class RefField<T> {
    private final Field field;

    RefField(Field field) {
        this.field = field;
    }

    @SuppressWarnings("unchecked")
    public T get(Object obj) {
        try {
            return (T) field.get(obj);
        } catch (Throwable e) {
            Log.w(RefClass.TAG, "get " + field + ": " + e);
            return null;
        }
    }

    public boolean set(Object obj, T value) {
        try {
            field.set(obj, value);
            return true;
        } catch (Throwable e) {
            Log.w(RefClass.TAG, "set " + field + ": " + e);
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
