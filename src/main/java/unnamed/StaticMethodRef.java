package unnamed;

import java.lang.reflect.Field;

/** A static method of a framework class. Bound by ReflectionLoader (ref.RefClass) by the holder field's name. */
public class StaticMethodRef extends ref.RefStaticMethod<Object> {
    public StaticMethodRef(Class<?> cls, Field field) throws ReflectiveOperationException {
        super(cls, field);
    }
}
