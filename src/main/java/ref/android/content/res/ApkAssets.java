package ref.android.content.res;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.content.res.ApkAssets. */
public class ApkAssets {
    public static Class<?> TYPE = RefClass.load(ApkAssets.class, "android.content.res.ApkAssets");
    public static RefStaticMethod<android.content.res.ApkAssets> loadFromPath;
    public static RefMethod<android.content.res.XmlResourceParser> openXml;
}
