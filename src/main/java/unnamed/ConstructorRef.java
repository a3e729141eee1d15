package unnamed;

import java.lang.reflect.Field;

/** A constructor bound by ReflectionLoader; failures return null. */
public class ConstructorRef extends ref.RefConstructor<Object> {
    public ConstructorRef(Class<?> cls, Field field) throws Exception {
        super(cls, field);
    }
}
