package unnamed;

/** FieldAccessor2 under the name some callers use. */
public class ObjectReflector extends FieldAccessor2 {
    public ObjectReflector(Object target) {
        super(target);
    }
}
