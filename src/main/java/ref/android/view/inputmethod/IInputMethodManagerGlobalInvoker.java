package ref.android.view.inputmethod;

import ref.RefClass;
import ref.RefConstructor;
import ref.RefField;
import ref.RefMethod;
import ref.RefStaticField;
import ref.RefStaticMethod;

/** Mirror of android.view.inputmethod.IInputMethodManagerGlobalInvoker. */
public class IInputMethodManagerGlobalInvoker {
    public static Class<?> TYPE = RefClass.load(IInputMethodManagerGlobalInvoker.class, "android.view.inputmethod.IInputMethodManagerGlobalInvoker");
    public static RefStaticField<android.os.IInterface> sServiceCache;
}
