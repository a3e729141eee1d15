package ref.android.graphics;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.graphics.Compatibility. */
public class Compatibility {
    public static Class<?> TYPE = RefClass.load(Compatibility.class, "android.graphics.Compatibility");
    public static RefStaticMethod<Void> setTargetSdkVersion;
}
