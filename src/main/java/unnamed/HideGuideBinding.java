/*
 * Holds the disguise guide screen's views: the root, the calculator icon, the target layout and
 * the OK button.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of HideGuideActivity, found by its inflateBinding. */
public final class HideGuideBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivCalcIcon;
    public final LinearLayout llCalcTarget;
    public final TextView tvBtnOk;
    /**
     * Holds the same ImageView as ivCalcIcon under a second name; the constructor sets it from
     * that argument.
     */
    public final ImageView iconView;

    public HideGuideBinding(LinearLayout rootView, ImageView ivCalcIcon, LinearLayout llCalcTarget, TextView tvBtnOk) {
        this.rootView = rootView;
        this.ivCalcIcon = ivCalcIcon;
        this.llCalcTarget = llCalcTarget;
        this.tvBtnOk = tvBtnOk;
        this.iconView = ivCalcIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
