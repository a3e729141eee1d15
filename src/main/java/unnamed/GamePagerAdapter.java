/*
 * Feeds the game center's pager exactly one page, the "my games" list. Each page it builds is also
 * stored back into the center's gameListFragment, so the center can reach the list that is
 * currently shown.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.py.game.MyGamesFragment;

/** The game center's pages: "my games" (the downloaded and downloading games). */
public final class GamePagerAdapter extends FragmentPagerAdapter {
    public final GameCenterFragment center;
    public final boolean hasGames;

    public GamePagerAdapter(GameCenterFragment center, FragmentManager fm, boolean hasGames) {
        // Only the current page's fragment is resumed; with a single page, that is always the
        // list.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.center = center;
        this.hasGames = hasGames;
    }

    @Override
    public Fragment getItem(int position) {
        // A new list is built on every call, and the center's reference is overwritten with it, so
        // that reference always points at the latest one.
        MyGamesFragment fragment = new MyGamesFragment();
        center.gameListFragment = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        // Always one page, so position is always 0 in getItem and getPageTitle.
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return center.getString(com.daldato.cloneapp.R.string.my_games);
    }
}
