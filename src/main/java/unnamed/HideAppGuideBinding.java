/*
 * Keeps the hide-app guide screen's root and its two buttons, cancel and OK. The activity wires
 * each button's listener, and getRoot returns the LinearLayout as its type.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of HideAppGuideActivity, found by its inflateBinding. */
public final class HideAppGuideBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvBtnCancel;
    public final TextView tvBtnOk;

    public HideAppGuideBinding(LinearLayout rootView, TextView tvBtnCancel, TextView tvBtnOk) {
        this.rootView = rootView;
        this.tvBtnCancel = tvBtnCancel;
        this.tvBtnOk = tvBtnOk;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
