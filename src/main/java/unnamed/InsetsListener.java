package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets of a screen's root. With a padding (a screen drawn behind the system bars) the
 * root is padded by the bars plus that padding at the bottom; kind 1 (full-screen preview) keeps
 * the root unpadded and passes the insets on.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener, View.OnApplyWindowInsetsListener {
    public final Activity activity;
    public final int padding;
    public final byte kind;

    public InsetsListener(Activity activity, int padding) {
        this.activity = activity;
        this.padding = padding;
        this.kind = 0;
    }

    public InsetsListener(byte kind) {
        this.activity = null;
        this.padding = 0;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom + padding);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        v.setPadding(0, 0, 0, 0);
        return insets;
    }
}
