/*
 * Feeds ViewPager2 from a list given up front: position n shows the nth fragment, and the page
 * count is the list size. The list is stored as passed, not copied.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of a ViewPager2, one fixed fragment each, in list order.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;

    public TabPagerAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
