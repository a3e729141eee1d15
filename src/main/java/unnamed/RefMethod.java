package unnamed;

import java.lang.reflect.Field;

/** ref.RefMethod under the name unnamed code uses. */
public class RefMethod<T> extends ref.RefMethod<T> {
    public RefMethod(Class<?> cls, Field field) throws ReflectiveOperationException {
        super(cls, field);
    }
}
