package ref.android.graphics;

import ref.RefClass;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.graphics.Canvas, bound by name at run time (see ref.RefClass). */
public class Canvas {
    public static Class<?> TYPE = RefClass.load(Canvas.class, "android.graphics.Canvas");
    public static RefStaticField<Object> sCompatiblityVersion;
    public static RefStaticMethod<Void> setCompatibilityVersion;
}
