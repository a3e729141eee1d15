package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** The two pages of the app-lock screen: 0 the clones, 1 the apps installed on the device. */
public final class AppLockPagerAdapter extends FragmentPagerAdapter {
    public AppLockPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return AppLockListFragment.newInstance(position == 0);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
