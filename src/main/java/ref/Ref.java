package ref;

/** ref.Reflect under the name the engine tools use. */
public class Ref extends Reflect {
    private Ref(Object object, boolean isClass) {
        super(object, isClass);
    }

    public static Ref on(Object object) {
        return new Ref(object, false);
    }

    public static Ref on(String className) {
        try {
            return onClass(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    public static Ref onClass(Class<?> cls) {
        return new Ref(cls, true);
    }

    public static Ref of(Object object) {
        return on(object);
    }
}
