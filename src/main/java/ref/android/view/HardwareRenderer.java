package ref.android.view;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.view.HardwareRenderer. */
public class HardwareRenderer {
    public static Class<?> TYPE = RefClass.load(HardwareRenderer.class, "android.view.HardwareRenderer");
    public static RefStaticMethod<Void> setupDiskCache;
}
