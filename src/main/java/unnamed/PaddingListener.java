package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a screen's bar clear of the system bars: kind 6 pads the given view (the title bar) by the
 * status bar's height at the top.
 */
public final class PaddingListener implements OnApplyWindowInsetsListener {
    public final View target;
    public final byte kind;

    public PaddingListener(View target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        target.setPadding(target.getPaddingLeft(), top, target.getPaddingRight(), target.getPaddingBottom());
        return insets;
    }
}
