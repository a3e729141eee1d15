package ref.android.view;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.renderscript.RenderScript, bound by name at run time (see ref.RefClass). */
public class RenderScript {
    public static Class<?> TYPE = RefClass.load(RenderScript.class, "android.renderscript.RenderScript");
    public static RefStaticMethod<Void> setupDiskCache;
}
