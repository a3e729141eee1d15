package unnamed;

import java.lang.reflect.Field;

/** A static field bound by ReflectionLoader; failures read null. */
public class StaticFieldRef extends ref.RefStaticField<Object> {
    public StaticFieldRef(Class<?> cls, Field field) throws NoSuchFieldException {
        super(cls, field);
    }
}
