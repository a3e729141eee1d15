package ref.android.content.res;

import ref.RefClass;
import ref.RefMethod;
import ref.RefStaticMethod;

/** Mirror of android.content.res.ApkAssets. */
public class ApkAssets {
    public static Class<?> TYPE = RefClass.load(ApkAssets.class, "android.content.res.ApkAssets");
    public static RefStaticMethod<Object> loadFromPath;
    public static RefMethod<Object> openXml;
}
