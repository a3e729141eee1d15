package unnamed;

public class BundleMirror {
    public static Class<?> TYPE;

    static {
        TYPE = ReflectionLoader.load(BundleMirror.class, "android.os.Bundle");
    }

    public static FieldAccessor mParcelledData;
}
