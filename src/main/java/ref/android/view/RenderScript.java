package ref.android.view;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.renderscript.RenderScript. */
public class RenderScript {
    public static Class<?> TYPE = RefClass.load(RenderScript.class, "android.renderscript.RenderScript");
    public static RefStaticMethod<Void> setupDiskCache;
}
