/*
 * Holds the views of the plugin app edit screen in final fields that the constructor sets once.
 * getRoot hands the root layout to the screen, which displays it. The icon image can be reached
 * under two field names.
 */
package unnamed;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/** The views of PlugAppEditActivity, found by its inflateBinding. */
public final class PlugAppEditBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etName;
    public final ImageView ivBtnClearName;
    public final ImageView ivIcon;
    public final LinearLayout llHideAppConfig;
    public final FrameLayout nativeAdContainer;
    public final SwitchCompat scFzfk;
    public final SwitchCompat scNoTask;
    public final SwitchCompat scNotz;
    public final TextView tvBtnOk;
    public final TextView tvBtnSelectIcon;
    /**
     * A second name for ivIcon: the constructor stores the same ImageView in both fields, so
     * either reference works on the one icon view.
     */
    public final ImageView iconView;

    /**
     * The parameters follow the field order except for iconView, which has no parameter of its own
     * and is copied from ivIcon at the end.
     */
    public PlugAppEditBinding(LinearLayout rootView, EditText etName, ImageView ivBtnClearName, ImageView ivIcon, LinearLayout llHideAppConfig, FrameLayout nativeAdContainer, SwitchCompat scFzfk, SwitchCompat scNoTask, SwitchCompat scNotz, TextView tvBtnOk, TextView tvBtnSelectIcon) {
        this.rootView = rootView;
        this.etName = etName;
        this.ivBtnClearName = ivBtnClearName;
        this.ivIcon = ivIcon;
        this.llHideAppConfig = llHideAppConfig;
        this.nativeAdContainer = nativeAdContainer;
        this.scFzfk = scFzfk;
        this.scNoTask = scNoTask;
        this.scNotz = scNotz;
        this.tvBtnOk = tvBtnOk;
        this.tvBtnSelectIcon = tvBtnSelectIcon;
        this.iconView = ivIcon;
    }

    @Override
    public LinearLayout getRoot() {
        // Narrows the ViewBinding return type to LinearLayout, which Java allows as a covariant
        // override, so callers need no cast.
        return rootView;
    }
}
