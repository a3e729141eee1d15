/*
 * Stores the root, the tab strip and the ViewPager2 of the compress-video picker, and returns the
 * root as the binding's view.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of SelectCompressVideoBinding, found by the screen's inflateBinding; the first one is the root.
 */
public final class SelectCompressVideoBinding implements ViewBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public SelectCompressVideoBinding(LinearLayout root, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        // The root is the first constructor argument.
        return root;
    }
}
