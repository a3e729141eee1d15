package ref.android.view;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.view.WindowManager. */
public class WindowManager {
    public static Class<?> TYPE = RefClass.load(WindowManager.class, "android.view.WindowManager");

    public static class LayoutParams {
        public static Class<?> TYPE = RefClass.load(LayoutParams.class, "android.view.WindowManager$LayoutParams");
        public static RefField<Integer> privateFlags;
    }
}
