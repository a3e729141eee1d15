package unnamed;

import java.lang.reflect.Field;

/** A static constant of a framework class. Bound by ReflectionLoader (ref.RefClass) by the holder field's name. */
public class ReflectedConstant extends ref.RefStaticField<Object> {
    public ReflectedConstant(Class<?> cls, Field field) throws ReflectiveOperationException {
        super(cls, field);
    }
}
