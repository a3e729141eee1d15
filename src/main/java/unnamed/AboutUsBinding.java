/*
 * Holds the about screen's views as final fields so callers reach each one directly; the
 * constructor only stores its arguments, and getRoot hands back the outer LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of AboutUsActivity, found by its inflateBinding. */
public final class AboutUsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView icLogo;
    public final LinearLayout llImei;
    public final LinearLayout llUpdateNew;
    public final RelativeLayout rlAgreement;
    public final RelativeLayout rlCheckUpdate;
    public final RelativeLayout rlHomepage;
    public final RelativeLayout rlPolicy;
    public final TextView tvBtnCopy;
    public final TextView tvBtnCopyUserId;
    public final TextView tvImei;
    public final TextView tvUserId;
    public final TextView tvVersion;
    /**
     * Typed as a plain View, so only View methods such as setVisibility apply without a cast.
     */
    public final View vUpdateDot;

    /**
     * Each argument goes to the field of the same name; nothing is checked for null, so a missing
     * view fails only where a caller uses it.
     */
    public AboutUsBinding(LinearLayout rootView, ImageView icLogo, LinearLayout llImei, LinearLayout llUpdateNew, RelativeLayout rlAgreement, RelativeLayout rlCheckUpdate, RelativeLayout rlHomepage, RelativeLayout rlPolicy, TextView tvBtnCopy, TextView tvBtnCopyUserId, TextView tvImei, TextView tvUserId, TextView tvVersion, View vUpdateDot) {
        this.rootView = rootView;
        this.icLogo = icLogo;
        this.llImei = llImei;
        this.llUpdateNew = llUpdateNew;
        this.rlAgreement = rlAgreement;
        this.rlCheckUpdate = rlCheckUpdate;
        this.rlHomepage = rlHomepage;
        this.rlPolicy = rlPolicy;
        this.tvBtnCopy = tvBtnCopy;
        this.tvBtnCopyUserId = tvBtnCopyUserId;
        this.tvImei = tvImei;
        this.tvUserId = tvUserId;
        this.tvVersion = tvVersion;
        this.vUpdateDot = vUpdateDot;
    }

    /**
     * Returns rootView as a LinearLayout; Java allows this narrower return type in place of
     * ViewBinding's View.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
