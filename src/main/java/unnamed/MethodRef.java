package unnamed;

import java.lang.reflect.Field;

/** A method of a framework class. Bound by ReflectionLoader (ref.RefClass) by the holder field's name. */
public class MethodRef extends ref.RefMethod<Object> {
    public MethodRef(Class<?> cls, Field field) throws ReflectiveOperationException {
        super(cls, field);
    }
}
