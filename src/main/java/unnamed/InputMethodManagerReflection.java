/*
 * Holds a reflection handle for InputMethodManager; TYPE is resolved through ReflectionLoader when
 * the class initializes.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

public class InputMethodManagerReflection {
    public static FieldAccessor mService;

    public static Class<?> TYPE = ReflectionLoader.load(InputMethodManagerReflection.class, InputMethodManager.class);
}
