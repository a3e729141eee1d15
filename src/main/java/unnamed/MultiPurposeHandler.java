package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The app's shared throw helpers (each throws the exception its name says, with the message given),
 * and a small listener by kind: kind 13 pads a screen's root view by the system bars' insets, so
 * its content is drawn between the status bar and the navigation bar.
 */
public final class MultiPurposeHandler implements OnApplyWindowInsetsListener, View.OnApplyWindowInsetsListener {
    public final int kind;

    public MultiPurposeHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (kind == 13) {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        }
        return insets;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return onApplyWindowInsets(view, WindowInsetsCompat.toWindowInsetsCompat(insets, view)).toWindowInsets();
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentObject(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwUnsupportedMessage(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwAssertion(Throwable cause) {
        throw new AssertionError(cause);
    }

    /** A failure reported by I/O code (a closed sink or stream). */
    public static void failWithMessage(String message) {
        throw new IllegalStateException(message);
    }
}
