package unnamed;

/** FluentReflector under the name some callers use. */
public class ObjectReflector extends FluentReflector {
    public ObjectReflector(Object target) {
        super(target);
    }
}
