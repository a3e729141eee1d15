package unnamed;

import java.lang.reflect.Field;

/** A constructor of a framework class. Bound by ReflectionLoader (ref.RefClass) by the holder field's name. */
public class CtorRef extends ref.RefConstructor<Object> {
    public CtorRef(Class<?> cls, Field field) throws ReflectiveOperationException {
        super(cls, field);
    }
}
