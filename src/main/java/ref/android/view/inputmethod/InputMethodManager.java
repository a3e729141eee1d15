package ref.android.view.inputmethod;

import ref.RefClass;
import ref.RefField;
import android.os.IInterface;

/** Mirror of android.view.inputmethod.InputMethodManager, bound by name at run time (see ref.RefClass). */
public class InputMethodManager {
    public static Class<?> TYPE = RefClass.load(InputMethodManager.class, "android.view.inputmethod.InputMethodManager");
    public static RefField<IInterface> mService;
}
