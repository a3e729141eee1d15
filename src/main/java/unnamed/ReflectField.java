package unnamed;

import java.lang.reflect.Field;

/** An instance field of a framework class (a FieldAccessor). Bound by ReflectionLoader (ref.RefClass) by the holder field's name. */
public class ReflectField extends FieldAccessor {
    public ReflectField(Class<?> cls, Field field) throws NoSuchFieldException {
        super(cls, field);
    }
}
