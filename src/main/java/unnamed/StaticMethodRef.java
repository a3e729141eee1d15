package unnamed;

import java.lang.reflect.Field;

/** A static method bound by ReflectionLoader; failures return null. */
public class StaticMethodRef extends ref.RefStaticMethod<Object> {
    public StaticMethodRef(Class<?> cls, Field field) throws Exception {
        super(cls, field);
    }
}
