package unnamed;

import java.lang.reflect.Field;

/** A static field bound by ReflectionLoader; failures read null. */
public class StaticFieldAccessor extends ref.RefStaticField<Object> {
    public StaticFieldAccessor(Class<?> cls, Field field) throws NoSuchFieldException {
        super(cls, field);
    }
}
