package ref.android.content.res;

import ref.RefClass;
import ref.RefMethod;

/** Mirror of android.content.res.AssetManager, bound by name at run time (see ref.RefClass). */
public class AssetManager {
    public static Class<?> TYPE = RefClass.load(AssetManager.class, "android.content.res.AssetManager");
    public static RefMethod<Integer> addAssetPath;
}
