/*
 * Holds the views of the create-app screen's layout, each passed in once and kept in a final
 * field. The screen reaches its widgets through these fields instead of looking each one up.
 * getRoot hands back the top LinearLayout as the screen's content.
 */
package unnamed;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/** The views of CustomCreateAppActivity, found by its inflateBinding. */
public final class CustomCreateAppBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etCount;
    public final EditText etName;
    public final ImageView ivBtnClearName;
    public final ImageView ivCountMinus;
    public final ImageView ivCountPlus;
    public final ImageView ivIcon;
    public final LinearLayout llCreateCount;
    public final LinearLayout llHideAppConfig;
    public final FrameLayout nativeAdContainer;
    public final SwitchCompat scFzfk;
    public final SwitchCompat scNoTask;
    public final SwitchCompat scNotz;
    public final TextView tvBtnOk;
    public final TextView tvBtnSelectIcon;
    public final TextView tvBtnWhatsappWeb;
    public final TextView tvTipsToMany;
    public final ImageView iconView;

    /**
     * Each argument goes into the field of the same name, in a fixed order. A caller must pass the
     * views in exactly this order, or views of one type, such as the three SwitchCompat arguments,
     * get swapped without any error.
     */
    public CustomCreateAppBinding(LinearLayout rootView, EditText etCount, EditText etName, ImageView ivBtnClearName, ImageView ivCountMinus, ImageView ivCountPlus, ImageView ivIcon, LinearLayout llCreateCount, LinearLayout llHideAppConfig, FrameLayout nativeAdContainer, SwitchCompat scFzfk, SwitchCompat scNoTask, SwitchCompat scNotz, TextView tvBtnOk, TextView tvBtnSelectIcon, TextView tvBtnWhatsappWeb, TextView tvTipsToMany) {
        this.rootView = rootView;
        this.etCount = etCount;
        this.etName = etName;
        this.ivBtnClearName = ivBtnClearName;
        this.ivCountMinus = ivCountMinus;
        this.ivCountPlus = ivCountPlus;
        this.ivIcon = ivIcon;
        this.llCreateCount = llCreateCount;
        this.llHideAppConfig = llHideAppConfig;
        this.nativeAdContainer = nativeAdContainer;
        this.scFzfk = scFzfk;
        this.scNoTask = scNoTask;
        this.scNotz = scNotz;
        this.tvBtnOk = tvBtnOk;
        this.tvBtnSelectIcon = tvBtnSelectIcon;
        this.tvBtnWhatsappWeb = tvBtnWhatsappWeb;
        this.tvTipsToMany = tvTipsToMany;
        // iconView has no argument of its own; it is set from ivIcon, so both names reach one
        // ImageView.
        this.iconView = ivIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
