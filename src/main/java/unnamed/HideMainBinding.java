package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of HideMainActivity, found by its inflateBinding. */
public final class HideMainBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout nativeAdContainer;
    public final TextView tvBtnClose;
    public final TextView tvBtnUpdatePwd;

    public HideMainBinding(LinearLayout rootView, FrameLayout nativeAdContainer, TextView tvBtnClose, TextView tvBtnUpdatePwd) {
        this.rootView = rootView;
        this.nativeAdContainer = nativeAdContainer;
        this.tvBtnClose = tvBtnClose;
        this.tvBtnUpdatePwd = tvBtnUpdatePwd;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
