package unnamed;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of HidePwdActivity, found by its inflateBinding. */
public final class HidePwdBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText et;
    public final FrameLayout nativeAdContainer;
    public final TextView tv0;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv3;
    public final TextView tvSetTip;
    public final TextView tvTitle;
    public final TextView digit1;
    public final TextView digit2;
    public final TextView digit3;
    public final TextView digit4;
    public final EditText pwdInput;
    public final TextView tipText;

    public HidePwdBinding(LinearLayout rootView, EditText et, FrameLayout nativeAdContainer, TextView tv0, TextView tv1, TextView tv2, TextView tv3, TextView tvSetTip, TextView tvTitle) {
        this.rootView = rootView;
        this.et = et;
        this.nativeAdContainer = nativeAdContainer;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvSetTip = tvSetTip;
        this.tvTitle = tvTitle;
        this.digit1 = tv0;
        this.digit2 = tv1;
        this.digit3 = tv2;
        this.digit4 = tv3;
        this.pwdInput = et;
        this.tipText = tvSetTip;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
