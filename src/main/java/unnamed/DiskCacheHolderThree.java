package unnamed;

/** Reflective handles on android.renderscript.RenderScriptCacheDir, bound by name when this class loads (ReflectionLoader). */
public class DiskCacheHolderThree {
    public static HookContext setupDiskCache;
    public static Class<?> TYPE = ReflectionLoader.load(DiskCacheHolderThree.class, "android.renderscript.RenderScriptCacheDir");
}
