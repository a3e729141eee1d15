package ref;

/** The same fluent reflection as {@link Reflect}, under the name some callers use. */
public class Ref extends Reflect {
    protected Ref(Object object, Class<?> type, boolean isClass) {
        super(object, type, isClass);
    }
}
