package ref.android.renderscript;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.renderscript.RenderScriptCacheDir, bound by name at run time (see ref.RefClass). */
public class RenderScriptCacheDir {
    public static Class<?> TYPE = RefClass.load(RenderScriptCacheDir.class, "android.renderscript.RenderScriptCacheDir");
    public static RefStaticMethod<Void> setupDiskCache;
}
