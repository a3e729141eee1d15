/*
 * Holds the six views of the app-lock screen: a LinearLayout root, an edit button, an ad
 * container, two tab labels and a pager that cannot be swiped, with getRoot handing back the
 * LinearLayout as the ViewBinding root.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.daldato.cloneapp.privacyspace.browser.comm.NonSwipeableViewPager;
import androidx.viewbinding.ViewBinding;

/** The views of AppLockActivity, found by its inflateBinding. */
public final class AppLockBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBtnEdit;
    public final FrameLayout nativeAdContainer;
    public final TextView tvTabClone;
    public final TextView tvTabSystem;
    /**
     * Typed as the project's NonSwipeableViewPager, so code reading this field can use that type
     * without a cast.
     */
    public final NonSwipeableViewPager viewPager;

    /**
     * Each argument is stored as given; no view is checked for null here.
     */
    public AppLockBinding(LinearLayout rootView, ImageView ivBtnEdit, FrameLayout nativeAdContainer, TextView tvTabClone, TextView tvTabSystem, NonSwipeableViewPager viewPager) {
        this.rootView = rootView;
        this.ivBtnEdit = ivBtnEdit;
        this.nativeAdContainer = nativeAdContainer;
        this.tvTabClone = tvTabClone;
        this.tvTabSystem = tvTabSystem;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
