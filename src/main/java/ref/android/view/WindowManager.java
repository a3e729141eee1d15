package ref.android.view;

import ref.RefClass;
import ref.RefField;

/** Mirror of android.view.WindowManager, bound by name at run time (see ref.RefClass). */
public class WindowManager {
    public static Class<?> TYPE = RefClass.load(WindowManager.class, "android.view.WindowManager");

    public static class LayoutParams {
        public static Class<?> TYPE = RefClass.load(LayoutParams.class, "android.view.WindowManager$LayoutParams");
        public static RefField<Integer> privateFlags;
    }
}
