package ref.android.view;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.view.HardwareRenderer, bound by name at run time (see ref.RefClass). */
public class HardwareRenderer {
    public static Class<?> TYPE = RefClass.load(HardwareRenderer.class, "android.view.HardwareRenderer");
    public static RefStaticMethod<Void> setupDiskCache;
}
