package ref.android.content.res;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.res.AssetManager. */
public class AssetManager {
    public static Class<?> TYPE = RefClass.load(AssetManager.class, "android.content.res.AssetManager");
    public static RefMethod<Integer> addAssetPath;
}
