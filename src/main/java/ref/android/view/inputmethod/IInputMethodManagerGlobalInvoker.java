package ref.android.view.inputmethod;

import ref.RefClass;
import ref.RefStaticField;
import android.os.IInterface;

/** Mirror of android.view.inputmethod.IInputMethodManagerGlobalInvoker, bound by name at run time (see ref.RefClass). */
public class IInputMethodManagerGlobalInvoker {
    public static Class<?> TYPE = RefClass.load(IInputMethodManagerGlobalInvoker.class, "android.view.inputmethod.IInputMethodManagerGlobalInvoker");
    public static RefStaticField<IInterface> sServiceCache;
}
