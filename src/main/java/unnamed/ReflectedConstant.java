package unnamed;

import java.lang.reflect.Field;

/** A static constant bound by ReflectionLoader; failures read null. */
public class ReflectedConstant extends ref.RefStaticField<Object> {
    public ReflectedConstant(Class<?> cls, Field field) throws NoSuchFieldException {
        super(cls, field);
    }
}
