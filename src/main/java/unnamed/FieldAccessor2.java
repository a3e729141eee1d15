package unnamed;

/**
 * Reads and writes fields and calls methods of one object by name (a Class target means its statics);
 * ref.Reflect underneath. Reads of a missing field give null.
 */
public class FieldAccessor2 {
    public final Object target;
    public final Object value;
    private final ref.Reflect reflect;

    public FieldAccessor2(Object target) {
        this.target = target;
        this.value = target;
        reflect = target instanceof Class ? ref.Reflect.onClass((Class<?>) target) : ref.Reflect.on(target);
    }

    public Object get(String name) {
        try {
            return reflect.get(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public Object read(String name) {
        return get(name);
    }

    public Object getField(String name) {
        return get(name);
    }

    public Object getFieldValue(String name) {
        return get(name);
    }

    public FieldAccessor2 getFieldAccess(String name) {
        return new FieldAccessor2(get(name));
    }

    public FieldAccessor2 field(String name) {
        return new FieldAccessor2(get(name));
    }

    public FieldAccessor2 set(String name, Object v) {
        try {
            reflect.set(name, v);
        } catch (RuntimeException ignored) {
        }
        return this;
    }

    public FieldAccessor2 setField(String name, Object v) {
        return set(name, v);
    }

    public FieldAccessor2 call(String name, Object... args) {
        return new FieldAccessor2(reflect.call(name, args).get());
    }
}
