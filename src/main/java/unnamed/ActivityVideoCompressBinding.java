/*
 * Holds the compress screen's root, its tab strip and the ViewPager2 that pages between the tabs,
 * as passed to the constructor; nothing here links the tabs to the pages.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of the compress screen: the tabs (queue, done) and their pager.
 */
public final class ActivityVideoCompressBinding implements ViewBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public ActivityVideoCompressBinding(LinearLayout root, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns the LinearLayout root widened to View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
