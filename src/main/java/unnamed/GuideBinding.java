/*
 * Keeps activity_guide's FrameLayout root and its one text button. The button's click handling is
 * set by the activity.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_guide: the root and its one button.
 */
public final class GuideBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvBtn;

    public GuideBinding(FrameLayout rootView, TextView tvBtn) {
        this.rootView = rootView;
        this.tvBtn = tvBtn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
