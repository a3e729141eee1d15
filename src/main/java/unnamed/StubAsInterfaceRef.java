package unnamed;

import java.lang.reflect.Field;

/** A static method of a framework class (a Stub.asInterface). Bound by ReflectionLoader (ref.RefClass) by the holder field's name. */
public class StubAsInterfaceRef extends ref.RefStaticMethod<Object> {
    public StubAsInterfaceRef(Class<?> cls, Field field) throws ReflectiveOperationException {
        super(cls, field);
    }
}
