/*
 * Stores each view given to the constructor in a final field of the same name, so the screen
 * reaches them directly; getRoot returns root as a plain View.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import android.widget.TextView;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of ActivityGifMakeBinding, found by the screen's inflateBinding; the first one is the root.
 */
public final class ActivityGifMakeBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView ivBack;
    public final ImageView ivDetailBack;
    public final LinearLayout llViewDetail;
    public final LinearLayout llViewDetailTop;
    /**
     * PhotoView is an ImageView from the PhotoView library that adds pinch zoom.
     */
    public final PhotoView photoView;
    /**
     * Set from its own argument, so it need not be the same view as root.
     */
    public final FrameLayout rootLayout;
    public final TabLayout tabLayout;
    public final TextView tvDetailName;
    public final ViewPager2 viewPager;

    /**
     * Arguments are stored as given, with no null check.
     */
    public ActivityGifMakeBinding(FrameLayout root, ImageView ivBack, ImageView ivDetailBack, LinearLayout llViewDetail, LinearLayout llViewDetailTop, PhotoView photoView, FrameLayout rootLayout, TabLayout tabLayout, TextView tvDetailName, ViewPager2 viewPager) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivDetailBack = ivDetailBack;
        this.llViewDetail = llViewDetail;
        this.llViewDetailTop = llViewDetailTop;
        this.photoView = photoView;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.tvDetailName = tvDetailName;
        this.viewPager = viewPager;
    }

    /**
     * root, not rootLayout, is what this binding reports as its root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
