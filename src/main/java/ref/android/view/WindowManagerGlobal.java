package ref.android.view;

import ref.RefClass;
import ref.RefStaticField;
import android.os.IInterface;

/** Mirror of android.view.WindowManagerGlobal, bound by name at run time (see ref.RefClass). */
public class WindowManagerGlobal {
    public static Class<?> TYPE = RefClass.load(WindowManagerGlobal.class, "android.view.WindowManagerGlobal");
    public static RefStaticField<Integer> ADD_STARTING_NOT_NEEDED;
    public static RefStaticField<IInterface> sWindowManagerService;
}
