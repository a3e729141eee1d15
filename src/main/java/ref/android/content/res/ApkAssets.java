package ref.android.content.res;

import ref.RefClass;
import ref.RefMethod;
import ref.RefStaticMethod;

/** Mirror of android.content.res.ApkAssets, bound by name at run time (see ref.RefClass). */
public class ApkAssets {
    public static Class<?> TYPE = RefClass.load(ApkAssets.class, "android.content.res.ApkAssets");
    public static RefStaticMethod<android.content.res.ApkAssets> loadFromPath;
    public static RefMethod<android.content.res.XmlResourceParser> openXml;
}
