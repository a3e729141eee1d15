package unnamed;

import androidx.viewpager.widget.ViewPager;

/** The game center's pager: once the user has moved between pages, automatic tab switching may run. */
public final class GamePageChangeListener implements ViewPager.OnPageChangeListener {
    public final GameCenterFragment center;
    public final boolean hasGames;

    public GamePageChangeListener(GameCenterFragment center, boolean hasGames) {
        this.center = center;
        this.hasGames = hasGames;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        center.ready = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
