package ref.android.renderscript;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.renderscript.RenderScriptCacheDir. */
public class RenderScriptCacheDir {
    public static Class<?> TYPE = RefClass.load(RenderScriptCacheDir.class, "android.renderscript.RenderScriptCacheDir");
    public static RefStaticMethod<Void> setupDiskCache;
}
