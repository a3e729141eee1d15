package ref.android.view;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.view.WindowManagerGlobal. */
public class WindowManagerGlobal {
    public static Class<?> TYPE = RefClass.load(WindowManagerGlobal.class, "android.view.WindowManagerGlobal");
    public static RefStaticField<Integer> ADD_STARTING_NOT_NEEDED;
    public static RefStaticField<android.os.IInterface> sWindowManagerService;
}
