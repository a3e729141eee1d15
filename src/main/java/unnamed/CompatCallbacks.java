package unnamed;

import java.lang.reflect.Field;

/** A static field of a framework class. Bound by ReflectionLoader (ref.RefClass) by the holder field's name. */
public class CompatCallbacks extends ref.RefStaticField<Object> {
    public CompatCallbacks(Class<?> cls, Field field) throws ReflectiveOperationException {
        super(cls, field);
    }
}
