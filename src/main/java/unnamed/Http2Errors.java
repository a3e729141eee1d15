package unnamed;

import android.util.Log;

/** Error helpers: a logged message, an index out of bounds. */
public final class Http2Errors {
    public final byte kind;

    public Http2Errors(byte kind) {
        this.kind = kind;
    }

    public static void log(String message) {
        Log.e("Http2Errors", message);
    }

    public static void throwOutOfBounds(String message, int index) {
        throw new IndexOutOfBoundsException(message + index);
    }
}
