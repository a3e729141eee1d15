package ref.android.graphics;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.graphics.Canvas. */
public class Canvas {
    public static Class<?> TYPE = RefClass.load(Canvas.class, "android.graphics.Canvas");
    public static RefStaticField<Object> sCompatiblityVersion;
    public static RefStaticMethod<Void> setCompatibilityVersion;
}
