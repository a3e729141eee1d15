package ref;

import android.util.Log;

import java.lang.reflect.Field;

/** A static field of a framework class. */
public class RefStaticField<T> {
    private final Field field;

    RefStaticField(Field field) {
        this.field = field;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        try {
            return (T) field.get(null);
        } catch (Throwable e) {
            Log.w(RefClass.TAG, "get " + field + ": " + e);
            return null;
        }
    }

    public boolean set(T value) {
        try {
            field.set(null, value);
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
