package unnamed;

import android.text.method.PasswordTransformationMethod;

/** Shows a typed code as dots. */
public final class PasswordTransformation extends PasswordTransformationMethod {
}
