/*
 * Checked exception that carries a numeric error code. toFormError logs its message under the
 * UserMessagingPlatform tag, with the cause when there is one, and returns a FormError with the
 * same code and message.
 */
package unnamed;

import android.util.Log;

import com.google.android.ump.FormError;

import java.io.IOException;

public final class FormException extends Exception {
    public final byte errorCode;

    public FormException(int errorCode, String message) {
        super(message);
        // The cast keeps only the low 8 bits, so codes above 127 wrap; for example 200 becomes
        // -56.
        this.errorCode = (byte) errorCode;
    }

    public final FormError toFormError() {
        if (getCause() == null) {
            Log.w("UserMessagingPlatform", super.getMessage());
        } else {
            Log.w("UserMessagingPlatform", super.getMessage(), getCause());
        }
        return new FormError(this.errorCode, super.getMessage());
    }

    public FormException(int errorCode, IOException cause, String message) {
        super(message, cause);
        this.errorCode = (byte) errorCode;
    }
}
