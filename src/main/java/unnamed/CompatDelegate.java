package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * The action-mode state of a compat activity delegate: its window and decor, the action mode
 * bar (a view, or a popup shown by showActionModePopup) with its fade, and the running mode.
 */
public final class CompatDelegate {
    public final Window window;
    public ViewGroup subDecor;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public ViewPropertyAnimatorCompat fadeAnim;
    public ActionMode actionMode;
    /** Whether back presses should go to the delegate (true while an action mode runs). */
    public boolean handlesBack;

    public CompatDelegate(Window window) {
        this.window = window;
    }

    /** Back presses go to the delegate only while an action mode is running. */
    public void updateBackCallbackState() {
        handlesBack = actionMode != null;
    }
}
