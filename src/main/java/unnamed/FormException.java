package unnamed;

import android.util.Log;

import com.google.android.ump.FormError;

import java.io.IOException;

public final class FormException extends Exception {
    public final byte errorCode;

    public FormException(int i, String str) {
        super(str);
        this.errorCode = (byte) i;
    }

    public final FormError toFormError() {
        if (getCause() == null) {
            Log.w("UserMessagingPlatform", super.getMessage());
        } else {
            Log.w("UserMessagingPlatform", super.getMessage(), getCause());
        }
        return new FormError(this.errorCode, super.getMessage());
    }

    public FormException(int i, IOException iOException, String str) {
        super(str, iOException);
        this.errorCode = (byte) i;
    }
}
