package unnamed;

import java.lang.reflect.Field;

/** A static method of a framework class. Bound by ReflectionLoader (ref.RefClass) by the holder field's name. */
public class HookContext extends ref.RefStaticMethod<Object> {
    public HookContext(Class<?> cls, Field field) throws ReflectiveOperationException {
        super(cls, field);
    }
}
