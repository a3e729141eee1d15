package ref.android.view.inputmethod;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.view.inputmethod.InputMethodManager. */
public class InputMethodManager {
    public static Class<?> TYPE = RefClass.load(InputMethodManager.class, "android.view.inputmethod.InputMethodManager");
    public static RefField<android.os.IInterface> mService;
}
