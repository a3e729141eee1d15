package ref.android.view;

import ref.RefClass;
import ref.RefStaticMethod;

/** Mirror of android.view.HardwareRenderer (absent on Android 15: every member stays null). */
public class HardwareRenderer {
    public static Class<?> TYPE = RefClass.load(HardwareRenderer.class, "android.view.HardwareRenderer");
    public static RefStaticMethod<Void> setupDiskCache;
}
